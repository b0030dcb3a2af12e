/*
 * Callback that receives the entity name and typed response once a request finishes.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

public interface ResponseInterface<T> {
    void onTaskFinish(String entityName, HttpResponseMessage<T> myResponse);
}
