/*
 * Downloads track files into app storage and pages through, likes and unlikes shared sport tracks,
 * with a SportTracksRepository as model and a SportTracksView2 as view. downloadFirmwareFile
 * starts a new thread that fetches the URL with HttpURLConnection and streams it into a gpx folder
 * under the downloads directory. It reports percentage progress, then success with the file path
 * or failure, and these callbacks run on that background thread. The track and like requests use
 * the model's Rx streams, are tracked with addDisposable and deliver on the main thread.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.os.Environment;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.SportTracksRequest;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.SportTracksView;
import app.contract.SportTracksView2;

import app.repository.SportTracksRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.mvp.BasePresenter;

public class SportTracksPresenter extends BasePresenter implements SportTracksView {
    public SportTracksPresenter(SportTracksView2 sportTracksView) {
        super(sportTracksView);
    }



    @Override
    protected app.contract.SportTracksPresenter createModel() {
        return new SportTracksRepository(context);
    }

    @Override
    public void downloadFirmwareFile(String url) {
        // Returns at once; every outcome comes back through the view callbacks made by
        // downloadFile.
        new Thread(() -> downloadFile(url)).start();
    }

    private void downloadFile(String urlStr) {
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int fileLength = 0;
        try {
            String TAG = getClass().getSimpleName();
            Logger.logWarning(TAG, "url = " + urlStr);
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Ten-second limits apply to connecting and to each read, so a stalled server ends in
            // the IOException branch and onDownloadFileFail.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            // Asking for identity encoding keeps the body uncompressed, so the content length
            // matches the bytes written, which both the progress figures and the same-size check
            // below rely on.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200 reports failure without creating or touching the file.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (view != null) {
                    ((SportTracksView2) view).onDownloadFileProgress(0);
                }
                // getContentLength gives -1 when the server sends no length; then the same-size
                // check never matches, so the file is always downloaded again.
                fileLength = urlConnection.getContentLength();
                Logger.logWarning(TAG, "fileLength = " + fileLength);

                is = urlConnection.getInputStream();

                File folder = new File(FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS, "gpx"));
                FileUtils.createDir(folder);
                // The file name is the last URL path segment: for a URL ending in
                // "/tracks/run.gpx" it is "run.gpx", and any query string stays part of the name.
                String[] split = urlStr.split("/");
                String fileName = split[split.length - 1];

                final File file = new File(folder, fileName);
                // An already downloaded file of the same size is not fetched again
                if (file.exists() && file.length() == fileLength) {
                    Logger.logTagged(getClass().getSimpleName(), "file exists");
                    if (view != null) {
                        ((SportTracksView2) view).onDownloadFileProgress(100);
                    }
                } else {
                    // An existing file of a different size is truncated and rewritten from the
                    // start.
                    fos = new FileOutputStream(file.getAbsolutePath());
                    byte[] buffer = new byte[2048];
                    int len;
                    int progressLength = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        progressLength += len;
                        // Progress is the rounded percentage of bytes read: for a 5000-byte file,
                        // if the first read fills the 2048-byte buffer, round(40.96) gives 41, and
                        // with an unknown length every chunk reports 100.
                        int progress = fileLength > 0 ? Math.round((float) progressLength / (float) fileLength * 100) : 100;
                        // Clamped so that a body longer than the declared length never reports
                        // more than 100.
                        if (progress > 100) {

                            progress = 100;
                        }
                        if (view != null) {
                            ((SportTracksView2) view).onDownloadFileProgress(progress);
                        }
                    }
                }

                // Reached from both branches, so success is reported whether the file was kept or
                // freshly written.
                if (view != null) {
                    ((SportTracksView2) view).onDownloadFileSuccess(file.getPath());
                }
            } else {
                if (view != null) {
                    ((SportTracksView2) view).onDownloadFileFail();
                }
            }
        } catch (IOException e) {
            // MalformedURLException and socket timeouts are IOException subclasses and land here
            // too; a partly written file is left on disk.
            e.printStackTrace();
            if (view != null) {
                ((SportTracksView2) view).onDownloadFileFail();
            }
        } finally {
            // Each resource is closed in its own try, so a failure closing one does not stop the
            // others from closing.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    public void findTracks(String sort, String sportType, Integer discoverType, int pageIndex, int pageSize) {
        // All paging and filter arguments go straight to the model's sportTracksFindTracks.
        addDisposable(((app.contract.SportTracksPresenter) model).sportTracksFindTracks(sort, sportType, discoverType, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> {
                    handleFindTracksResult(baseEntity);
                }, throwable -> {
                    handleFindTracksError(throwable);
                }));
    }

    private void handleFindTracksResult(BaseEntity<SportTracksRequest> baseEntity) {
        // A success flag hands the request data to onResponseFindTracks; otherwise, and on errors,
        // the view gets onResponseFindTracksFail.
        if (baseEntity.isSuccess()) {
            SportTracksRequest sportTracksRequest = baseEntity.getData();
            ((SportTracksView2) view).onResponseFindTracks(sportTracksRequest);
        } else {
            if (view != null) {
                ((SportTracksView2) view).onResponseFindTracksFail();
            }
        }
    }

    private void handleFindTracksError(Throwable throwable) {
        if (view != null) {
            ((SportTracksView2) view).onResponseFindTracksFail();
        }
    }

    @Override
    public void sportTracksLikes(int id, int position) {
        // id and position are captured by the callback so onLikesNum learns which item, and at
        // which position, the returned count belongs to; errors reach no view callback.
        addDisposable(((app.contract.SportTracksPresenter) model).sportTracksLikes(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> {
                    handleLikesResult(id, position, baseEntity);
                }, throwable -> {
                }));
    }


    private void handleLikesResult(int id, int position, BaseEntity<Integer> baseEntity) {
        // The true flag marks a like; handleNoLikesResult passes false to the same callback.
        if (baseEntity.isSuccess()) {
            ((SportTracksView2) view).onLikesNum(baseEntity.getData(), id, position, true);
        }
    }

    @Override
    public void sportTracksNoLikes(int id, int position) {
        // Mirrors sportTracksLikes but calls the model's sportTracksNoLikes; errors likewise reach
        // no view callback.
        addDisposable(((app.contract.SportTracksPresenter) model).sportTracksNoLikes(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseEntity -> {
                    handleNoLikesResult(id, position, baseEntity);
                }, throwable -> {
                }));
    }

    private void handleNoLikesResult(int id, int position, BaseEntity<Integer> baseEntity) {
        if (baseEntity.isSuccess()) {
            ((SportTracksView2) view).onLikesNum(baseEntity.getData(), id, position, false);
        }
    }

}
