package com.tornevo.core.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.utils.AppUtil;

public class DynamicLinksViewModel extends AndroidViewModel {

    public DynamicLinksViewModel(@NonNull Application application) {
        super(application);
    }

    /** Builds the link locally (no link service can be had) and opens the share sheet with it. */
    public void generateDynamicLink(String id, String name, String type) {
        Uri link = new Uri.Builder().scheme("https").authority("tornevo.app").appendPath(type)
                .appendQueryParameter("id", id)
                .appendQueryParameter("name", name)
                .appendQueryParameter("type", type)
                .build();
        // The shared text is the name, a newline, then the link.
        AppUtil.share(getApplication(), name + "\n" + link);
    }
}
