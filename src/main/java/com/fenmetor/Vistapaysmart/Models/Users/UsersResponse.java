/*
 * Wraps a user reply holding a single UserItem under "messageObject" and a PagedList under
 * "messageObjectsPagedList". Gson fills whichever keys the JSON contains, and a key that is absent
 * leaves its field null.
 */
package com.fenmetor.Vistapaysmart.Models.Users;

import com.google.gson.annotations.SerializedName;

public class UsersResponse {
    @SerializedName("messageObject")
    private UserItem messageObject;

    @SerializedName("messageObjectsPagedList")
    private PagedList messageObjectsPagedList;

    public UserItem getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(UserItem messageObject) {
        this.messageObject = messageObject;
    }

    public PagedList getMessageObjectsPagedList() {
        return messageObjectsPagedList;
    }

    public void setMessageObjectsPagedList(PagedList messageObjectsPagedList) {
        this.messageObjectsPagedList = messageObjectsPagedList;
    }
}
