// Replacement for afinal's FinalHttp download, handing on to loopj android-async-http's AsyncHttpClient.
package net.tsz.afinal;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.Header;

public class FinalHttp {
    private final AsyncHttpClient client = new AsyncHttpClient();

    public void download(String url, String target, final AjaxCallBack callback) {
        client.get(url, new FileAsyncHttpResponseHandler(new File(target)) {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // An unknown length (-1) or 0 is not passed on: the caller divides by it.
                if (totalSize > 0) {
                    callback.onLoading(totalSize, bytesWritten);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                String message = throwable == null ? "" : String.valueOf(throwable.getMessage());
                callback.onFailure(throwable, statusCode, message);
            }
        });
    }
}
