package com.example.shaozhike.pettraining.Activity.db;

/**
 * Result of an asynchronous RelamHelper write.
 */
public interface OperatingInterface {
    void onSuccess();

    void onError(Throwable error);
}
