/*
 * Wraps Firebase Realtime Database and Storage access for doubts, their comments, live class chat,
 * live viewer presence and a per-user help chat, behind one lazily created instance. Every path
 * comes from a node reference built once in the constructor. Writes are fire-and-forget tasks
 * whose completion callbacks only call the optional refresh listeners, log, or show a toast. Reads
 * return a MutableLiveData at once, which the database callback fills later, or sets to null on
 * cancel for most reads. Live chat and help chat each keep one persistent listener that is
 * detached before a new one is attached, and the live chat list is also cached as JSON in app
 * preferences.
 */
package com.tornevo.core.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.listener.CommentListener;
import com.tornevo.core.listener.DoubtAnswerSubmitListener;
import com.tornevo.core.model.AdminUserChatModel;
import com.tornevo.core.model.ChatUserDetails;
import com.tornevo.core.model.DoubtCommentModel;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.model.UserDetailModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class FireBaseDatabaseManager {
    private final String TAG = FireBaseDatabaseManager.class.getSimpleName();

    /**
     * Names of the top-level nodes under the database root; each one is turned into a reference in
     * the constructor, so changing a name here moves every read and write for that node.
     */
    private final String ALL_DOUBTS = "allDoubts",
            USER_DOUBTS = "userDoubts",
            USER_DETAILS = "userDetails",
            ALL_COMMENTS = "allComments",
            YOUTUBEDATA = "youtubedata",
            HELPCHATS="helpChats",
            EXAMS="exams",
            LIVE_VIEW_DATA="LiveViewData";
    /**
     * Created on the first getInstance call and then shared by all callers for the life of the
     * process.
     */
    private static FireBaseDatabaseManager Instance = null;
    private FirebaseDatabase firebaseDatabase;
    private FirebaseDatabase youtubeDatabase;
    private DatabaseReference ref;

    FirebaseStorage storage;
    StorageReference storageReference;
    /**
     * Holds the cached live chat list under the key COMMENT_LIST; one editor is reused for every
     * write to it.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    /**
     * Each persistent listener is kept so that it can be detached later, and only one of each kind
     * exists at a time; the id fields record the node each one was attached to.
     */
    private ValueEventListener youtubeChatListener;
    private ValueEventListener commentListener;
    private ValueEventListener adminUserChatListener;
    private String youtubeChatClassId, adminUserChatUserId;

    private DatabaseReference databaseReferenceAllDoubts;
    private DatabaseReference databaseReferenceUserDoubts;
    private DatabaseReference databaseReferenceUserDetails;
    private DatabaseReference databaseReferenceAllComments;
    private DatabaseReference databaseReferenceExams;
    private DatabaseReference databaseReferenceYoutubeChat;
    private DatabaseReference databaseReferenceAdminUser;
    private DatabaseReference databaseReferenceLiveViewData;

    private FireBaseDatabaseManager(Context context) {
        // Both database handles are built from the same URL string here. The live chat and help
        // chat references come from the second handle, and all other references come from the
        // first.
        firebaseDatabase = FirebaseDatabase.getInstance("https://app-database.example/");
        youtubeDatabase = FirebaseDatabase.getInstance("https://app-database.example/");

        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();

        // The preferences editor is created once and kept, so the later commit calls all go
        // through this one editor.
        sharedpreferences = AppUtil.getAppPreferences(context);
        editor = sharedpreferences.edit();

        // References are resolved once, so every method below works on fixed paths under the root.
        databaseReferenceAllDoubts = firebaseDatabase.getReference().child(ALL_DOUBTS);
        databaseReferenceUserDoubts = firebaseDatabase.getReference().child(USER_DOUBTS);
        databaseReferenceUserDetails = firebaseDatabase.getReference().child(USER_DETAILS);
        databaseReferenceAllComments = firebaseDatabase.getReference().child(ALL_COMMENTS);
        databaseReferenceExams=firebaseDatabase.getReference().child(EXAMS);
        databaseReferenceYoutubeChat = youtubeDatabase.getReference().child(YOUTUBEDATA);
        databaseReferenceAdminUser = youtubeDatabase.getReference().child(HELPCHATS);
        databaseReferenceLiveViewData = firebaseDatabase.getReference().child(LIVE_VIEW_DATA);

    }

    /**
     * The context is used only on the first call. Later calls ignore their argument and return the
     * instance already built.
     */
    public static FireBaseDatabaseManager getInstance(Context context) {
        if (Instance == null) {

            Instance = new FireBaseDatabaseManager(context);
        }

        return Instance;
    }

    public StorageReference getStorageReference() {
        return this.storageReference;
    }

    /**
     * The userDoubts copy is filed under the poster's userId and the doubtId that pushToAllDoubts
     * chose.
     */
    public void pushDoubts(DoubtsModel modelDoubts, DoubtAnswerSubmitListener doubtAnswerSubmitListener, CommentListener commentListener) {
        // pushToAllDoubts sets the doubt id on the model before it starts its asynchronous write,
        // so the next line already reads the final key even while that write is pending. The two
        // writes complete independently, and the refresh listeners are tied only to the allDoubts
        // write.
        this.pushToAllDoubts(modelDoubts, doubtAnswerSubmitListener, commentListener);
        this.pushToUserDoubts(modelDoubts, modelDoubts.getDoubtId(), modelDoubts.getUserId());
    }

    public void pushToAllDoubts(DoubtsModel modelDoubts, DoubtAnswerSubmitListener doubtAnswerSubmitListener, CommentListener commentListener) {
        String key;

        // An existing id is kept, so pushing an edited doubt overwrites its old entry instead of
        // creating a new one.
        if (modelDoubts.getDoubtId() != null) {
            key = modelDoubts.getDoubtId();
        } else {
            // push() only makes a new child key on the client and writes nothing, so this simply
            // yields a fresh, time-ordered unique key.
            key = this.databaseReferenceUserDetails.push().getKey();
        }

        modelDoubts.setDoubtId(key);

        // setValue replaces the whole node at this key with the model's fields, including the
        // doubtId set just above. That stored id is what getUserDoubts later relies on, because it
        // does not copy the snapshot key.
        this.databaseReferenceAllDoubts.child(key).setValue(modelDoubts).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Both listeners are optional; a null one is skipped, and neither is called when
                // the write fails.
                if (!(doubtAnswerSubmitListener == null)) {
                    doubtAnswerSubmitListener.refreshData();
                }
                if (!(commentListener == null)) {
                    commentListener.refreshData();
                }
            }
        });
    }

    public void deleteDoubt(Context context, String key, DoubtAnswerSubmitListener doubtAnswerSubmitListener, CommentListener commentListener) {
        // The entry under allDoubts at this key is removed. The toast and refreshes appear only
        // after the server confirms the removal, using the context passed in.
        this.databaseReferenceAllDoubts.child(key).removeValue().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(context, "Doubt deleted Successfully", Toast.LENGTH_SHORT).show();
                if (!(doubtAnswerSubmitListener == null)) {
                    doubtAnswerSubmitListener.refreshData();
                }
                if (!(commentListener == null)) {
                    commentListener.refreshData();
                }
            }
        });


    }

    public void SaveComment(DoubtCommentModel model, DoubtAnswerSubmitListener doubtAnswerSubmitListener, CommentListener commentListener) {
        // push() gives every call a new key, so saving the same model twice stores two separate
        // comments.
        this.databaseReferenceAllComments.push().setValue(model).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.e("Comment Saved");
                if (!(doubtAnswerSubmitListener == null)) {
                    doubtAnswerSubmitListener.refreshData();
                }
                if (!(commentListener == null)) {
                    commentListener.refreshData();
                }
            } else {
                Timber.e("Error Saving Comment: %s", task.getException().getMessage());
            }
        });
    }

    /**
     * Returns straight away with an empty LiveData; getAllComments fills it once the single read
     * completes, or sets it to null on cancel.
     */
    public MutableLiveData<List<DoubtCommentModel>> GetAllComments(String doubtId) {
        MutableLiveData<List<DoubtCommentModel>> comments = new MutableLiveData<>();
        this.getAllComments(comments, doubtId);
        return comments;
    }

    public void pushToAllLiveData(LiveUserModel liveUserModel,String VideoId) {
        Timber.e("pushToAllLiveData : "+liveUserModel.toString());
        // Each message goes under youtubedata/<VideoId>/<push key>, so messages of a video are
        // ordered by push key, which is time-based.
        this.databaseReferenceYoutubeChat.child(VideoId).push().setValue(liveUserModel).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                return;
            }
        });
    }

    /**
     * A ChatStatus of "2" narrows the query to the given userId; any other value, including null,
     * selects messages whose userFlag is "0". In both cases the callback keeps only userFlag "0"
     * entries.
     */
    public MutableLiveData<List<LiveUserModel>> getClassAllComments(String classid, String ChatStatus, String userId) {
        Timber.e(": %s", classid);
        MutableLiveData<List<LiveUserModel>> liveclasscomment=new MutableLiveData<>();
        if (youtubeChatListener != null) {
            removeYoutubeChatListener(youtubeChatClassId);
        }
        // This field holds one live chat listener at a time. An earlier one is detached above, at
        // the class it was attached to, before it is replaced here.
        youtubeChatClassId = classid;
        // The listener stays attached, so onDataChange runs again on every change under the class.
        // Each run builds a fresh list rather than adding to the last one.
        youtubeChatListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<LiveUserModel> comments = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    LiveUserModel comment = child.getValue(LiveUserModel.class);
                    Timber.e("Comment - %s",comment.toString());
                    // A message with a null userFlag or any value other than "0" is dropped. For
                    // example, of three messages with flags "0", "1" and null, only the first is
                    // emitted.
                    if (comment.getUserFlag()!= null&&comment.getUserFlag().equalsIgnoreCase("0")) {
                        comments.add(comment);
                    }
                }
                liveclasscomment.setValue(comments);
                // The emitted list is also stored as JSON, and commit writes it synchronously.
                // getComments and getCommentsSize read this cache, so it matches the most recent
                // live update.
                editor.putString("COMMENT_LIST", new Gson().toJson(comments));
                editor.commit();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                liveclasscomment.setValue(null);
            }
        };
if("2".equals(ChatStatus)){
    // The query keeps the last 30 messages that match the filter, not the last 30 of all messages.
    this.databaseReferenceYoutubeChat.child(classid).limitToLast(30).orderByChild("userId").equalTo(userId)
            .addValueEventListener(youtubeChatListener);
}
else {
    this.databaseReferenceYoutubeChat.child(classid).limitToLast(30).orderByChild("userFlag").equalTo("0")
            .addValueEventListener(youtubeChatListener);
}
      return liveclasscomment;
    }
    /**
     * Appends the given message to the cached list and writes the longer list back, so repeated
     * calls grow the cache until the next live update replaces it. With nothing cached, the result
     * holds only the new message.
     */
    public ArrayList<LiveUserModel> getComments(LiveUserModel liveUserModel) {
        Type listType = new TypeToken<ArrayList<LiveUserModel>>() {
        }.getType();
        ArrayList<LiveUserModel> liveUserModels=
                new Gson().fromJson(sharedpreferences.getString("COMMENT_LIST", null), listType);
        if (liveUserModels==null){
            liveUserModels=new ArrayList<>();
        }
        liveUserModels.add(liveUserModel);
        editor.putString("COMMENT_LIST", new Gson().toJson(liveUserModels));
        editor.commit();
        return liveUserModels;
    }
    /**
     * Reads the cached count without any database call. It returns 0 when nothing has been cached
     * yet.
     */
    public int getCommentsSize() {
        Type listType = new TypeToken<ArrayList<LiveUserModel>>() {
        }.getType();
        ArrayList<LiveUserModel> liveUserModels=
                new Gson().fromJson(sharedpreferences.getString("COMMENT_LIST", null), listType);

        if (liveUserModels==null){
            liveUserModels=new ArrayList<>();
        }
        return liveUserModels.size();
    }

    void getAllComments(MutableLiveData<List<DoubtCommentModel>> comments, String doubtId) {
        // The result list is created once, outside the callback. That works here because the
        // listener below is a single-value one and fires only once.
        List<DoubtCommentModel> mcomments = new ArrayList<>();
        // Only one comment listener is kept; a previous one is detached from the allComments node
        // before it is replaced.
        if (commentListener != null) {
            removeCommentListener();
        }
        commentListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                int allComments = 0;
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    allComments++;
                    Timber.e(child.toString());

                    // A child that fails to convert, or converts to null, throws inside this try
                    // and is silently skipped. It still counts toward allComments, so the logged
                    // total can exceed the number emitted.
                    try{
                        DoubtCommentModel comment = child.getValue(DoubtCommentModel.class);
                        Timber.e("getAllComments "+allComments+" : "+comment.toString());

                        // Only comments with approvalFlag 0 are emitted; any other flag value
                        // hides the comment.
                        if (comment.getApprovalFlag()==0)
                            mcomments.add(comment);
                    }catch (Exception e){}
                }
                Timber.e("getAllComments : "+allComments);

                comments.setValue(mcomments);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                comments.setValue(null);
            }
        };

        // This picks the last 50 comments whose doubtId equals the argument, in doubtId-then-key
        // order, and reads them once.
        this.databaseReferenceAllComments.orderByChild("doubtId").equalTo(doubtId).limitToLast(50).addListenerForSingleValueEvent(commentListener);
    }

    /**
     * Detaches the current live chat listener from the node of the given class and clears the
     * field. Calling it with no listener attached does nothing.
     */
    public void removeYoutubeChatListener(String classId){
        Timber.e("%s",classId);
        if (youtubeChatListener!=null){
            databaseReferenceYoutubeChat.child(classId).removeEventListener(youtubeChatListener);
            youtubeChatListener=null;
        }
    }
    public void removeCommentListener(){
        if (commentListener!=null){
            databaseReferenceAllComments.removeEventListener(commentListener);
            commentListener=null;
        }
    }

    /**
     * The copy is filed under userDoubts/<userid>/<key> and overwrites whatever is already there;
     * the completion result is not acted on.
     */
    public void pushToUserDoubts(DoubtsModel modelDoubts, String key, String userid) {
        this.databaseReferenceUserDoubts.child(userid).child(key).setValue(modelDoubts)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {

                    }
                });
    }

    /**
     * The profile fields all come from LoginManager. The argument is used only as the child key,
     * so the stored userId and the node name can differ.
     */
    public void pushUserDetails(String username) {
        UserDetailModel userDetailModel = new UserDetailModel();
        userDetailModel.setEmail(LoginManager.getInstance().getEmailId());
        userDetailModel.setUserId(LoginManager.getInstance().getUserId());
        userDetailModel.setPhone(LoginManager.getInstance().getNumber());
        userDetailModel.setUsername(LoginManager.getInstance().getUserName());
        userDetailModel.setName(LoginManager.getInstance().getName());

        this.databaseReferenceUserDetails.child(username).setValue(userDetailModel).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.e("Created new Entry Successfully");
            }
        });
    }

    public MutableLiveData<List<DoubtsModel>> GetAllDoubts(String exam_name,String courseId) {
        MutableLiveData<List<DoubtsModel>> doubts = new MutableLiveData<>();
        // A null, empty or "all" exam name in any letter case, such as "ALL", selects every doubt;
        // any other name filters on examName.
        if(exam_name != null && !exam_name.isEmpty() && !exam_name.toLowerCase().equals("all"))
            this.getFilteredDoubts(doubts, exam_name,courseId);
        else
            this.getAllDoubts(doubts,courseId);
        return doubts;
    }

    public MutableLiveData<List<DoubtsModel>> getAllMyDoubts(String userId,String exam_name,String courseId) {
        MutableLiveData<List<DoubtsModel>> doubts = new MutableLiveData<>();
        // The same rule as GetAllDoubts decides between the user's doubts for one exam and the
        // user's doubts for all exams. It also ensures exam_name is non-null before the
        // four-argument overload calls equals on it.
        if(exam_name != null && !exam_name.isEmpty() && !exam_name.toLowerCase().equals("all"))
            this.getUserDoubts(doubts, userId, exam_name,courseId);
        else
            this.getUserDoubts(doubts, userId,courseId);
        return doubts;
    }

    /**
     * Reads the whole allDoubts node once, with no server-side filter, so its cost grows with the
     * number of doubts stored.
     */
    private void getAllDoubts(MutableLiveData<List<DoubtsModel>> doubts,String courseId) {
        this.databaseReferenceAllDoubts.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<DoubtsModel> doubtsModels = new ArrayList<>();
                int total = 0;
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    total++;

                    DoubtsModel doubtsModel = child.getValue(DoubtsModel.class);
                    // The snapshot key overrides any stored doubtId, so the id always matches the
                    // node it was read from.
                    doubtsModel.setDoubtId(child.getKey());
                    Timber.e(doubtsModel.allString());

                    if (doubtsModel.getApprovalFlag()== 0)
                        doubtsModels.add(doubtsModel);
                }
                Timber.e("getAllDoubts : "+total);

                // Children arrive in key order, and push keys are time-based, so reversing puts
                // the most recently keyed doubts first.
                Collections.reverse(doubtsModels);
                doubts.setValue(doubtsModels);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                doubts.setValue(null);
            }
        });
    }

    private void getFilteredDoubts(final MutableLiveData<List<DoubtsModel>> doubts, String exam_name,String courseId) {
        // The server returns only doubts whose examName matches. Among equal values they are
        // ordered by key, so the reverse below again puts the newest first.
        this.databaseReferenceAllDoubts.orderByChild("examName")
                .equalTo(exam_name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<DoubtsModel> doubtsModels = new ArrayList<>();
                int total = 0;
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    total++;

                    DoubtsModel doubtsModel = child.getValue(DoubtsModel.class);
                    doubtsModel.setDoubtId(child.getKey());
                    Timber.e(doubtsModel.allString());

                    if (doubtsModel.getApprovalFlag() == 0)
                        doubtsModels.add(doubtsModel);
                }
                Timber.e("getAllDoubts : "+total);

                Collections.reverse(doubtsModels);
                doubts.setValue(doubtsModels);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                doubts.setValue(null);
            }
        });
    }

    private void getUserDoubts(final MutableLiveData<List<DoubtsModel>> doubts, String userId,String courseId) {
        // The server filters on userId. Unlike the two methods above, the snapshot key is not
        // copied into doubtId, so the stored doubtId field is what callers see.
        this.databaseReferenceAllDoubts.orderByChild("userId")
                .equalTo(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<DoubtsModel> doubtsModels = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    DoubtsModel doubtsModel = child.getValue(DoubtsModel.class);
                    Timber.e(doubtsModel.allString());

                    if (doubtsModel.getApprovalFlag()== 0)
                        doubtsModels.add(doubtsModel);
                }
                Collections.reverse(doubtsModels);
                doubts.setValue(doubtsModels);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                doubts.setValue(null);
            }
        });
    }

    private void getUserDoubts(final MutableLiveData<List<DoubtsModel>> doubts, String userId, String exam_name, String courseId) {
        this.databaseReferenceAllDoubts.orderByChild("userId")
                .equalTo(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<DoubtsModel> doubtsModels = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    DoubtsModel doubtsModel = child.getValue(DoubtsModel.class);
                    Timber.e(doubtsModel.allString());

                    // The exam match is done on the client, after the server has already filtered
                    // by userId. It is a case-sensitive exact comparison.
                    if (exam_name.equals(doubtsModel.getExamName()) && doubtsModel.getApprovalFlag()== 0)
                        doubtsModels.add(doubtsModel);
                }
                Collections.reverse(doubtsModels);
                doubts.setValue(doubtsModels);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                doubts.setValue(null);
            }
        });
    }

    /**
     * Looks up at most one userDetails entry whose userId matches the logged-in user, and only
     * logs it; nothing is returned or stored.
     */
    public void getUserDetails() {
        this.databaseReferenceUserDetails.orderByChild("userId")
                .equalTo(LoginManager.getInstance().getUserId()).limitToFirst(1)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            Timber.e(child.getKey() + " = " + child.getValue().toString() + ", Ref = " + child.getRef().toString());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    public MutableLiveData<List<String>> getAllExams() {
        MutableLiveData<List<String>> exams = new MutableLiveData<>();
        this.databaseReferenceExams.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<String> examsSnapshot = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Each child of the exams node is read as a plain string in key order. A child
                    // that is not a string would fail this conversion.
                    String exam = child.getValue(String.class);
                    examsSnapshot.add(exam);
                }
                exams.setValue(examsSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                exams.setValue(null);
            }
        });
        return exams;
    }

    /**
     * Stores true under LiveViewData/<videoid>/<userid>. removeLiveUser deletes the same node, so
     * the children under a video list the users who called this without a later removeLiveUser.
     */
    public void setLiveUser(String videoid, String userid){
        Timber.e("setLiveUser : Video ID "+videoid+" User ID "+userid);
        this.databaseReferenceLiveViewData.child(videoid).child(userid).setValue(true).addOnCompleteListener(task -> {
            if (task.isSuccessful()){

            }
        });
    }

    public void removeLiveUser(String videoid, String userid){
        Timber.e("removeLiveUser : Video ID "+videoid+" User ID "+userid);
        this.databaseReferenceLiveViewData.child(videoid).child(userid).removeValue().addOnCompleteListener(task -> {
            if (task.isSuccessful()){

            }
        });
    }

    public void pushAdminUserChatModel(AdminUserChatModel adminUserChatModel,String UserId) {
        Timber.e("pushAdminUserChatModel : "+adminUserChatModel.toString());
        // Each help chat message is pushed under helpChats/<UserId>/chats with a new time-ordered
        // key, which is the key updateReadStatus later expects.
        this.databaseReferenceAdminUser.child(UserId).child("chats").push().setValue(adminUserChatModel).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                return;
            }
        });
    }
    public void updateReadStatus(String UserId,String key) {
        // updateChildren changes only readStatus, set to the string "1", and leaves the message's
        // other fields as they are.
        Map<String, Object> map = new ArrayMap<>();
        map.put("readStatus", "1");
        this.databaseReferenceAdminUser.child(UserId).child("chats").child(key).updateChildren(map).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                return;
            }
        });
    }

    public void pushChatUserDetails(ChatUserDetails chatUserDetails,String UserId) {
        Timber.e("pushUserDetailsModel : "+chatUserDetails.toString());
        // setValue replaces the whole userDetails node under this user's help chat entry on every
        // call.
        this.databaseReferenceAdminUser.child(UserId).child("userDetails").setValue(chatUserDetails).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                return;
            }
        });
    }
    public MutableLiveData<DataSnapshot> getAdminUserChats(String userId) {
        MutableLiveData<DataSnapshot> list = new MutableLiveData<>();
        // Only one help chat listener is kept at a time; the earlier one is detached at the user
        // id it was attached to before the new one is set up.
        if (adminUserChatListener!=null){
            removeAdminUserChatListener(adminUserChatUserId);
        }
        adminUserChatUserId = userId;
        adminUserChatListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The raw snapshot is passed on unparsed, so the observer must read the children
                // itself. Cancellation leaves the LiveData at its last value.
                list.setValue(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The last 30 messages by postedAt are delivered, and again after every change while the
        // listener stays attached.
        this.databaseReferenceAdminUser.child(userId).child("chats").limitToLast(30).orderByChild("postedAt")
                .addValueEventListener(adminUserChatListener);
        return list;
    }
    /**
     * Detaches the help chat listener from the chats node of the given user and clears the field;
     * with no listener set it does nothing.
     */
    public void removeAdminUserChatListener(String userId){
        if (adminUserChatListener!=null){
            databaseReferenceAdminUser.child(userId).child("chats").removeEventListener(adminUserChatListener);
            adminUserChatListener=null;
        }
    }



}
