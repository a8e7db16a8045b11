/*
 * Callback contract reporting a download's start, progress position, finished path or failure
 * message.
 */
package cn.zennevan.www.app.net;

/**
 * 监听下载
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int curPos);

    void onFinish(String path);

    void onFail(String mes);
}
