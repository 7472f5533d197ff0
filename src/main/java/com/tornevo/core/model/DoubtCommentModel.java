/*
 * A comment's doubt id and approval flag; only the flag has a getter.
 */
package com.tornevo.core.model;

public class DoubtCommentModel {

    private String doubtId;
    private int approvalFlag;

    public int getApprovalFlag() {
        return approvalFlag;
    }
}
