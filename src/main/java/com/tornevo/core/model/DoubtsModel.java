/*
 * A doubt record with id, user id, exam name and approval flag. After creation, only the id can be
 * changed, through setDoubtId.
 */
package com.tornevo.core.model;

public class DoubtsModel {

    private String doubtId;
    private String userId;
    private String examName;
    private int approvalFlag;

    public String getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(String doubtId) {
        this.doubtId = doubtId;
    }

    public String getUserId() {
        return userId;
    }

    public String getExamName() {
        return examName;
    }

    public int getApprovalFlag() {
        return approvalFlag;
    }

    /**
     * Joins every field as name=value pairs separated by commas; null fields print as "null", e.g.
     * doubtId=7, userId=u1, examName=null, approvalFlag=0.
     */
    public String allString() {
        return "doubtId=" + doubtId + ", userId=" + userId + ", examName=" + examName + ", approvalFlag=" + approvalFlag;
    }
}
