/*
 * Stand-in for com.maxi.audiotools.apis.DeleteListener of com.maxi.audiotools, which no registry
 * serves. Told whether the cached audio was removed.
 */
package com.maxi.audiotools.apis;

public interface DeleteListener {
    void success();

    void failed(String data);
}
