/*
 * Stand-in for com.jph.takephoto.app.TakePhoto of TakePhoto, which no registry serves.
 * Takes a picture with the camera or picks one from the documents, crops it to the shape given,
 * shrinks it to the compress limits and saves it at the file address given.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
