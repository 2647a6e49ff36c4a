// Stand-in for the SimpleCropView library, which no registry here serves: told how a load ended.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
