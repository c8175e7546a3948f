/*
 * Stand-in for com.tencent.tauth.IUiListener of the Tencent QQ SDK, which no registry serves.
 * Told how a QQ sign-in ended.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();
}
