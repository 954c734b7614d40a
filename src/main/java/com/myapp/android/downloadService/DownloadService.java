/*
 * Downloads one video per intent in a foreground service: the data goes to a processing file,
 * which is renamed into a videos folder only once every byte has arrived. The stored download row
 * decides whether a job runs at all. The row's byte count and original length let a paused job
 * resume with an HTTP Range request. When the token extra is empty, the bytes pass through an
 * AES/CTR cipher whose counter is moved to the resume offset. The worker loop checks the static
 * pendingCommand once per read to cancel or pause. Every outcome goes through
 * updateStatusAndBroadcast, which updates the row and sends a local broadcast carrying a numeric
 * result code.
 */
package com.myapp.android.downloadService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.core.base.service.BaseIntentService;

import androidx.room.RoomDatabase;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLException;

public class DownloadService extends BaseIntentService {

    /**
     * Whole-number progress of the full file; lastPercentage holds the value from the previous
     * chunk, so the notification, row and progress broadcast are refreshed only when the integer
     * value changes.
     */
    public int percentage, lastPercentage;
    public MyAppRoom database;
    public NotificationManager mNotifyManager;
    public String downloadId = "";
    /**
     * Full file length as text. It is taken from the response header on a fresh start and from the
     * stored row on resume, because a 206 response reports only the remaining part.
     */
    public String originalLengthString = "";
    public String url;
    /**
     * Parsed from originalLengthString, so it is always the full file size, even when resuming.
     */
    public long contentLength;
    public File tempFile;
    public InputStream inputStream;
    public OutputStream outputStream;
    public CipherOutputStream cipherStream;


    /**
     * Counts bytes from the start of the file, not from this session: on resume it starts at the
     * processing file's length, so percentages and the saved row stay relative to the whole video.
     */
    public long downloadedBytes;
    public String size;
    public String videoName = "", FilePath = "";
    /**
     * An empty token selects the encrypting path; any other value writes the bytes unchanged.
     */
    public String token = "";
    /**
     * Static, so the list position of the latest intent is what every progress broadcast carries.
     */
    public static int listPosition = 0;

    /**
     * Static id of the download being handled; onDestroy and onTaskRemoved reset it to empty.
     */
    public static String runningServiceId = "";
    /**
     * Command slot shared with other code: the worker reads it before writing each chunk, and the
     * values "cancelAll", "cancel", "pause" and "" are acted on. Any other value matches no case,
     * so that chunk is neither written nor counted.
     */
    public static String pendingCommand = "";

    /**
     * Set when an intent starts being handled and cleared in onDestroy. onTaskRemoved uses it to
     * decide whether the worker will do the pausing itself.
     */
    public static boolean serviceRunning = false;
    /**
     * Set only by onTaskRemoved when no worker is running. When true, the worker's pause branch
     * skips its own save and close and only broadcasts.
     */
    public boolean pauseRequested=false;
    public String videoTime = "";
    public String TAG=getClass().getSimpleName();


    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Builds the CTR counter block for a byte position, so encryption can restart in the middle of
     * a file. The division drops any remainder, so the caller passes a multiple of 16 and advances
     * within the block itself.
     */
    public static IvParameterSpec offsetIv(IvParameterSpec iv, long offset) {
        BigInteger ivBi = new BigInteger( 1, iv.getIV() );
        // Each 16-byte AES block uses one counter value, so the byte offset becomes a block count;
        // an offset of 48 adds 3 to the IV read as an unsigned big-endian integer.
        ivBi = ivBi.add( BigInteger.valueOf( offset / 16 ) );
        final byte[] ivBa = ivBi.toByteArray();
        final IvParameterSpec result;
        // toByteArray returns 17 bytes when the top bit is set, because of the sign byte, or after
        // a carry past 128 bits. Keeping only the last 16 bytes wraps the counter modulo 2^128.
        if ( ivBa.length >= 16 ) {
            result = new IvParameterSpec( ivBa, ivBa.length - 16, 16 );
        } else {
            // A small sum yields fewer bytes, e.g. 3 gives the single byte 0x03. It is
            // right-aligned in a zero-filled 16-byte array to keep big-endian order.
            final byte[] resBa = new byte[ 16 ];
            System.arraycopy( ivBa, 0, resBa, 16 - ivBa.length, ivBa.length );
            result = new IvParameterSpec( resBa );
        }
        return result;
    }

    /**
     * Runs on the service's worker thread for one download. Control passes through a setup phase,
     * then a gate on the stored row, then the HTTP request, then the copy loop. Each exit ends in
     * sendResult or updateStatusAndBroadcast, and the finally block closes the connection.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Set before any work so onTaskRemoved knows a worker is active and leaves the pause to
        // the read loop.
        serviceRunning = true;

        NotificationCompat.Builder mBuilder = null;
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app posted, including summaries from earlier downloads,
        // before the new progress notification appears.
        if (mNotifyManager != null)
            mNotifyManager.cancelAll();
        downloadId = intent.getStringExtra("download_service_id");
        videoName = intent.getStringExtra("name");
        token = intent.getStringExtra("token");

        listPosition = intent.getIntExtra("pos", 0);
        FilePath = intent.getStringExtra("filepath");

        try {

            // Builds the progress notification and enters the foreground with id 11111. The later
            // cancel calls and progress updates use that same id. A failure here is only printed,
            // and the download still proceeds.
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());

            mBuilder.setContentTitle(FilePath);
            mBuilder.setOngoing(true);
            mBuilder.setAutoCancel(true);

            mBuilder.setSmallIcon(android.R.drawable.stat_sys_download);

            BigTextStyle bigText = new BigTextStyle();
            bigText.bigText("");

            mBuilder.setStyle(bigText);
            mBuilder.setPriority(2);
            mBuilder.setContentText("Preparing...");
            mBuilder.setTicker("Preparing...");


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel serviceChannel = new NotificationChannel
                        ("MyApp_download", "Channel human readable title",
                                NotificationManager.IMPORTANCE_DEFAULT);
                serviceChannel.setSound(null, null);
                serviceChannel.enableLights(false);
                serviceChannel.enableVibration(false);
                if (mNotifyManager != null)
                    mNotifyManager.createNotificationChannel(serviceChannel);
                // On Android O and later a notification needs a channel; this one has sound,
                // lights and vibration off so frequent progress updates stay silent.
                mBuilder.setChannelId("MyApp_download");
            }
            MyApp.getAppContext();
            database = MyAppRoom.getInstance();

            mBuilder.setProgress(100, 0, true);

            // Starting the foreground here matters for updateStatusAndBroadcast: it calls
            // stopForeground for every result except 4 and 6, so those two codes keep this
            // notification alive.
            this.startForeground(11111, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }


        runningServiceId = downloadId;

        // When the row exists and is not paused, and the intent carries a status extra, the row is
        // marked running and result 6 is broadcast without leaving the foreground. A row already
        // marked paused is left as it is and is caught by the cancel check below.
        if (database.downloadDao().checkVideoExists(runningServiceId, MyApp.userId)) {

            if (!database.downloadDao().getVideoByIdAndUser(runningServiceId, MyApp.userId).getVideo_status().equalsIgnoreCase("Downloading Pause")) {
                if (intent.getStringExtra("status") != null) {
                    database.downloadDao().updateStatus(downloadId, "0", "Downloading Running", MyApp.userId);
                    sendResult("", 6, "");
                }

            }
        }

        // Drops any command left over from an earlier download, so only commands set after this
        // point affect this job.
        pendingCommand = "";


        String service_id = intent.getStringExtra("download_service_id");
        // Looks up the row whose complete flag is "0", meaning not yet finished; the cancel check
        // below reads its status.
        VideosDownload downloadLocalTabel = database.downloadDao().getVideoDownloadByCompleteStatus(service_id, "0");
        url = intent.getStringExtra("urlpath");


        if (url != null && !url.isEmpty()) {
            // Stored URLs are a fixed 21-character prefix followed by the Base64 of the real URL,
            // the same form built into encodedurl below. A value with that prefix is stripped and
            // decoded; any other value is used as given.
            if (url.length() > 21 && url.substring(0, 21).equalsIgnoreCase("AcXGhzRhIoIKmBd80DeWs")) {
                url = url.substring(21);
                byte[] toDecode = Base64.decode(url, Base64.DEFAULT);
                url = new String(toDecode, StandardCharsets.UTF_8);
            }
        }


        boolean resume = intent.getBooleanExtra("resume_status", false);

        // The finished file and the partial file share the name but live in different hidden
        // folders. The rename at the end moves one into the other only after a complete download.
        File ownExtrnalMemoryFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/.Videos/" + videoName + ".mp4");
        tempFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/.processing/" + videoName + ".mp4");


        HttpURLConnection httpConn = null;

        // A missing row, or an unfinished row still marked paused, is treated as cancelled. The
        // partial file is deleted and result 3 deletes the row, whether or not resume was
        // requested.
        if (!database.downloadDao().checkVideoExists(service_id, MyApp.userId) || downloadLocalTabel.getVideo_status().equalsIgnoreCase("Downloading Pause")) {
            if (resume) {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (mNotifyManager != null)
                    mNotifyManager.cancel(11111);
                showNotification(FilePath, "Download is cancelled by user");
                sendResult(tempFile.getAbsolutePath(), 3, "");
            } else {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (mNotifyManager != null)
                    mNotifyManager.cancel(11111);
                showNotification(FilePath, "Download is cancelled by user");
                sendResult(tempFile.getAbsolutePath(), 3, "");
            }
            return;
        }
        try {
            URL url1 = new URL(url);
            // An already finished file ends the job with result -101, which changes no row and
            // only broadcasts.
            if (ownExtrnalMemoryFile.exists()) {
                showNotification(FilePath, "Video is already Downloaded.");
                updateStatusAndBroadcast(ownExtrnalMemoryFile.getAbsolutePath(), -101,
                        "Video is already Downloaded.");
                return;
            }
            httpConn = (HttpURLConnection) url1.openConnection();
            httpConn.setRequestProperty("Connection", "keep-alive");
            httpConn.setReadTimeout(30000);

            downloadedBytes = 0;
            if (resume) {

                // Resumes from the partial file's length only when the row records downloaded
                // bytes. In CTR mode the ciphertext has the same length as the plaintext, so the
                // file length is also the byte offset in the original video.
                if (database.downloadDao().hasDownloadedBytes(downloadId, "0", MyApp.userId)) {
                    downloadedBytes = tempFile.length();
                } else {
                    downloadedBytes = 0;
                }

                // Asks the server for everything from downloadedBytes on; with 0 this still
                // requests the whole file.
                httpConn.setRequestProperty("Range", "bytes=" + downloadedBytes +
                        "-");

            }
            httpConn.connect();

            int responseCode = httpConn.getResponseCode();
            String contentLength1 = httpConn.getHeaderField("content-length");

            // Accepts 200 or 206 only with a usable content-length. A missing, "null" or "0"
            // length goes to the error branch, because progress is computed by dividing by this
            // length.
            if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == 206) &&
                    contentLength1 != null &&
                    !contentLength1.equalsIgnoreCase("null") &&
                    !"0".equalsIgnoreCase(contentLength1)) {
                // Example: for a 10,000,000-byte video with 4,000,000 bytes saved, a 206 reports
                // 6,000,000. The stored original length is used instead, so contentLength stays
                // 10,000,000.
                if (!resume)
                    originalLengthString = contentLength1;
                else
                    originalLengthString =
                            database.downloadDao().getVideoDownloadByCompleteStatus(downloadId, "0").getOriginalFileLengthString();
                contentLength = Long.parseLong(originalLengthString);

                size = formatSize(contentLength);
                // Space is checked against the full length, not the remaining part, and
                // hasEnoughSpace also records it in totalSize for the broadcasts.
                if (hasEnoughSpace(
                        contentLength)) {
                    // The URL is stored in the same prefixed Base64 form that the decoding step
                    // above accepts, so a later resume intent can carry the stored value.
                    String encodedurl = "AcXGhzRhIoIKmBd80DeWs";
                    byte[] bytesEncoded = Base64.encode(url.getBytes(StandardCharsets.UTF_8), 0);
                    String encurl = new String(bytesEncoded, StandardCharsets.UTF_8);
                    encodedurl = encodedurl + encurl;

                    Objects.requireNonNull(ownExtrnalMemoryFile.getParentFile()).mkdirs();

                    if (!Objects.requireNonNull(tempFile.getParentFile()).exists()) {
                        tempFile.getParentFile().mkdirs();
                    }

                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                    // A resume broadcasts result 4 and keeps the existing row. A fresh start
                    // broadcasts 6 and writes the row as running with zero progress. Neither code
                    // leaves the foreground.
                    if (resume) {
                        sendResult
                                (tempFile.getAbsolutePath(), 4, "");
                    } else {
                        sendResult
                                ("", 6, "");


                        database.downloadDao().updateDownload(downloadId, originalLengthString, downloadedBytes, size
                                , percentage, "0"
                                , "Downloading Running", videoTime, encodedurl);
                    }


                    // Opened before the cipher is set up, because the cipher stream wraps this
                    // stream, and closing the cipher stream also closes it.
                    outputStream = new FileOutputStream(tempFile, resume); // append to the partial file when resuming
                    inputStream = httpConn.getInputStream();


                    byte[] buffer = new byte[4096]; // default buffer size
                    int bytesRead = 0;
                    percentage = 0;
                    lastPercentage = 0;
                    try {
                        // The cipher is created only on this path, and cipherStream is used
                        // afterwards only where the token is still empty.
                        if (token.equals("")) {
                            // encrypt the file when no token is passed
                            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                            int blockSize = cipher.getBlockSize();
                            IvParameterSpec original = new IvParameterSpec(new byte[blockSize]);
                            SecretKeySpec skeySpec = new SecretKeySpec(getString(R.string.video_cipher_key).getBytes(), "AES/CTR/NoPadding");
                            // Read before any write in this session, so it is the length already
                            // on disk and equals downloadedBytes when resuming with recorded
                            // bytes.
                            long readLength = tempFile.length();

                            if (resume) {
                                // Example with blockSize 16 and 40 bytes on disk: extra is 8 and
                                // newCount is 32. The counter starts at block 2, and encrypting 8
                                // throw-away bytes moves the keystream to byte 40, where appending
                                // continues.
                                int extra = (int) (readLength % blockSize);
                                long newCount = readLength - extra;
                                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, offsetIv(original, newCount));

                                // advance the keystream past the partial block already written
                                byte[] cipherText = new byte[extra];
                                cipher.update(cipherText, 0, extra, cipherText);
                                Arrays.fill(cipherText, (byte) 0);
                            } else
                                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, original);
                            cipherStream = new CipherOutputStream(outputStream, cipher);

                        }

                        // read returns -1 at end of stream, and 0 also ends the loop. The length
                        // check after the loop then decides between completion and a dropped
                        // connection.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {

                            // The command is read before each chunk is written, so a cancel or
                            // pause discards the chunk just read; saved counts never include it.
                            switch (pendingCommand) {
                                // "cancelAll" differs from "cancel" only in its message. Both
                                // delete the partial file, and result 3 then deletes the row, so
                                // the download cannot be resumed.
                                case "cancelAll":
                                    outputStream.flush();
                                    outputStream.close();
                                    inputStream.close();
                                    if (token.equals("")) {
                                        cipherStream.close();
                                    }

                                    if (tempFile.exists())
                                        tempFile.delete();

                                    if (mNotifyManager != null)
                                        mNotifyManager.cancel(11111);
                                    showNotification(FilePath, "Download is cancelled because user logged out");

                                    sendResult
                                            (tempFile.getAbsolutePath(),
                                                    3, "");
                                    return;
                                case "cancel":
                                    outputStream.flush();
                                    outputStream.close();
                                    inputStream.close();
                                    if (token.equals("")) {
                                        cipherStream.close();
                                    }
                                    if (tempFile.exists())
                                        tempFile.delete();

                                    if (mNotifyManager != null)
                                        mNotifyManager.cancel(11111);
                                    showNotification(FilePath, "Download is cancelled by user");

                                    sendResult
                                            (tempFile.getAbsolutePath(),
                                                    3, "");
                                    return;
                                // Pausing keeps the partial file. The row is saved with the bytes
                                // written so far, which a later resume uses as its Range offset.
                                case "pause":
                                    // When onTaskRemoved has already saved the rows and closed the
                                    // streams, this save and close are skipped and only the result
                                    // is broadcast.
                                    if(!pauseRequested) {
                                        database.downloadDao().updateDownload(downloadId, originalLengthString, downloadedBytes, size
                                                , percentage, "0"
                                                , "Downloading Pause", videoTime, encodedurl);

                                        outputStream.close();
                                        inputStream.close();
                                        if (token.equals("")) {
                                            cipherStream.close();
                                        }
                                        if (mNotifyManager != null) {
                                            mNotifyManager.cancel(11111);
                                        }
                                        showNotification(FilePath, "Download has been paused by user");
                                    }
                                    sendResult
                                            (tempFile.getAbsolutePath(),
                                                    2, "");
                                    // Cleared so the next pause request starts from the default.
                                    pauseRequested=false;
                                    return;
                                case "":
                                    // Counted before writing, so downloadedBytes already includes
                                    // the chunk being stored.
                                    downloadedBytes += bytesRead;
                                    if (token.equals("")) {
                                        cipherStream.write(buffer, 0, bytesRead);
                                    } else {
                                        outputStream.write(buffer, 0, bytesRead);
                                    }
                                    // Multiplying by 100 before dividing keeps integer precision:
                                    // 5,242,880 of 10,485,760 bytes gives 50. When resuming, the
                                    // count starts from the saved offset, so the value is relative
                                    // to the whole file.
                                    percentage = (int) ((downloadedBytes * 100) / contentLength);
                                    // The row, notification and broadcast are updated at most once
                                    // per whole-percent step instead of for every 4096-byte chunk.
                                    if (percentage - lastPercentage >= 1) {
                                        String progressText = formatSize(downloadedBytes) + "/" + size;

                                        mBuilder.setProgress(100, percentage, false);
                                        mBuilder.setContentText(progressText);
                                        database.downloadDao().updateDownload(downloadId, originalLengthString, downloadedBytes, size
                                                , percentage, "0"
                                                , "Downloading Running", videoTime, encodedurl);
                                        mNotifyManager.notify(11111, mBuilder.build());
                                        sendProgressBroadcast(service_id, progressText, percentage);

                                    }
                                    lastPercentage = percentage;

                                    break;
                            }
                        }
                        // A connection closed before the whole file came ends the loop as well.
                        if (downloadedBytes < contentLength) throw new SocketException("Connection closed early");

                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        if (token.equals("")) {
                            cipherStream.close();
                        }

                        // The partial file becomes the finished file only after every byte was
                        // written and the streams were closed. Result 1 then marks the row
                        // downloaded.
                        tempFile.renameTo(ownExtrnalMemoryFile);
                        if (mNotifyManager != null)
                            mNotifyManager.cancel(11111);

                        sendResult
                                (ownExtrnalMemoryFile.getAbsolutePath(), 1,
                                        "success");
                    } catch (Exception e) {

                        // SSL failures keep the partial file and broadcast result 2, which saves
                        // the row as paused for a later resume.
                        if (e instanceof SSLException) {
                            try {
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                if (mNotifyManager != null)
                                    mNotifyManager.cancel(11111);
                                showNotification(FilePath, "Internet Issue. Download is not completed Please retry!!!");
                                sendResult
                                        (tempFile.getAbsolutePath(), 2,
                                                "");
                            } catch (IOException e7) {
                                Log.e(TAG, "Exception no net: " + e7);
                                showNotification(FilePath, "Connection lost!!!. Please make sure network availability.");
                            }

                        } else {
                            // SocketTimeoutException is not a SocketException subclass, so both
                            // checks are needed for a dropped connection and a read timeout. The
                            // "Connection closed early" exception thrown after the loop also lands
                            // here.
                            if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                                if (outputStream != null) {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (mNotifyManager != null)
                                    mNotifyManager.cancel(11111);
                                showNotification(FilePath, "Internet Issue. Download is not completed Please retry!!!");
                                sendResult
                                        (tempFile.getAbsolutePath(), 2,
                                                "");
                                Log.e(TAG, e.getMessage());
                            } else {
                                // Any other failure deletes the partial file, and result -110
                                // deletes the row, so the download must start over.
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                if (tempFile.exists())
                                    tempFile.delete();
                                if (mNotifyManager != null)
                                    mNotifyManager.cancel(11111);
                                showNotification(FilePath, "Something went wrong. Download is not completed Please retry!!!");
                                updateStatusAndBroadcast
                                        (tempFile.getAbsolutePath(), -110, e.getMessage());
                                Log.e(TAG, e.getMessage());

                            }


                        }

                    }
                } else {
                    // Too little space deletes any partial file, and result -198 deletes the row.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    showNotification(FilePath, "Not Enough Memory Space");
                    updateStatusAndBroadcast(tempFile.getAbsolutePath(), -198,
                            "Not Enough Memory Space");
                }
            } else {

                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // 404 gets its own message. Other failed codes get the text from errorMessage. A
                // 200 without a usable length skips the notification but is still reported.
                if (responseCode == 404) {
                    showNotification
                            (downloadId, "Video not found!!!");
                } else {

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        showNotification
                                (downloadId, errorMessage(responseCode));
                    }
                }
                // Result -111 deletes the row for every response rejected by the check above.
                updateStatusAndBroadcast
                        (tempFile.getAbsolutePath(), -111,
                                errorMessage(responseCode));
                return;
            }
        } catch (Exception e) {
            // ConnectException extends SocketException, so it is tested first. It is reported as a
            // pause with result 2, which keeps the partial file and saves the row as paused.
            if (e instanceof ConnectException) {
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (mNotifyManager != null)
                        mNotifyManager.cancel(11111);
                    showNotification(FilePath, "Download has been paused by user");
                    sendResult
                            (tempFile.getAbsolutePath(), 2,
                                    "");
                } catch (IOException e7) {
                    Log.e(TAG, "Exception no net: " + e7);
                    showNotification(FilePath, "Connection lost!!!. Please make sure network availability.");

                }
            } else if (e instanceof SocketException) {
                // Any other SocketException raised outside the copy loop is also reported as
                // result 2, keeping the partial file for a resume.
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (mNotifyManager != null)
                        mNotifyManager.cancel(11111);
                    showNotification(FilePath, "Internet Issue. Download is not completed Please retry!!!");
                    sendResult
                            (tempFile.getAbsolutePath(), 2,
                                    "");
                    if (httpConn != null)
                        httpConn.disconnect();
                } catch (IOException e7) {
                    Log.e(TAG, "Exception no net: " + e7);
                    showNotification(FilePath, "Connection lost!!!. Please make sure network availability.");

                }
            }
            else if (e instanceof IOException) {

                // An unknown host rewrites the stored row with its own saved values, marked
                // paused, and broadcasts 2021. That code matches no case in
                // updateStatusAndBroadcast, so the row is changed only here.
                if (e instanceof UnknownHostException) {
                    try {

                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (mNotifyManager != null)
                            mNotifyManager.cancel(11111);
                        showNotification(FilePath, "Internet Issue. Download is Pause!!!");

                        VideosDownload downloadTable = database.downloadDao().getVideoByIdAndUser(runningServiceId, MyApp.userId);
                        String encodedurl = "AcXGhzRhIoIKmBd80DeWs";
                        // A partial file is kept only if the row records downloaded bytes; with a
                        // stored count of 0 there is nothing to resume from.
                        if (downloadTable.getToal_downloadlocale() == 0 && tempFile.exists()) {
                            tempFile.delete();

                        }
                        byte[] bytesEncoded = Base64.encode(url.getBytes(StandardCharsets.UTF_8), 0);
                        String encurl = new String(bytesEncoded, StandardCharsets.UTF_8);
                        encodedurl = encodedurl + encurl;
                        database.downloadDao().updateDownload(downloadId,
                                downloadTable.getOriginalFileLengthString(),
                                downloadTable.getToal_downloadlocale(),
                                downloadTable.getLengthInMb(), downloadTable.getPercentage(),
                                "0", "Downloading Pause",
                                downloadTable.getVideotime(), encodedurl);
                        sendResult(tempFile.getAbsolutePath(),
                                2021, "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // Here result 2 saves the row as paused, but the partial file is then deleted,
                    // so a later resume of this row starts from byte 0.
                    showNotification(FilePath, "Internet Issue. Download is not completed Please retry!!!");
                    sendResult
                            (tempFile.getAbsolutePath(), 2,
                                    "");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            } else {
                // Errors outside IOException, such as a bad URL string or a runtime failure, end
                // with result -110, which deletes the row.
                showNotification(FilePath, "Couldn't save video. Not able to create file.");
                updateStatusAndBroadcast
                        (tempFile.getAbsolutePath(), -110, e.getMessage());
                if (tempFile.exists()) {
                    tempFile.delete();
                }

            }
            Log.e(TAG, "Download error", e);
        } finally {
            // Cleanup runs after every path, including early returns. Streams may already be
            // closed, and any exception here is caught and printed so it cannot replace the
            // outcome already broadcast.
            try {
                if (httpConn != null) {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    httpConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses binary units and strict comparisons: 1536 gives "1.5 KB", 5,000,000 gives "4.77 MB",
     * and exactly 1,048,576 gives "1024 KB".
     */
    public final String formatSize(double size) {
        String sizeLabel;
        DecimalFormat dec = new DecimalFormat("#.##");

        if (size > 1024 * 1024) {
            sizeLabel = dec.format(size / (1024 * 1024)) + " MB";
        } else if (size > 1024) {
            sizeLabel = dec.format(size / 1024) + " KB";
        } else {
            sizeLabel = dec.format(size) + " B";

        }
        return sizeLabel;
    }

    /**
     * Last length checked by hasEnoughSpace; both broadcasts send it as text, and it stays 0 until
     * a length has been checked.
     */
    public long totalSize;

    /**
     * Compares the free bytes of the app's external files volume with the whole file length. Equal
     * amounts fail because the check is strictly greater.
     */
    public final boolean hasEnoughSpace(long length) {
        totalSize = length;
        File path = getExternalFilesDir(null);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();
        if ((blockSize * availableBlocks) > length) {
            return true;
        }
        return false;
    }

    /**
     * Posts a dismissible summary on the app's own download channel. A new id from NotificationIds
     * is used each time, so earlier summaries stay visible instead of being replaced.
     */
    public final void showNotification(String FilePath, String Message) {
        String CHANNEL_ID = getResources().getString(R.string.app_name) + "download";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon;
        // The success icon needs the exact text "Successfully"; no message passed in this service
        // contains it, so these calls all get the alert icon.
        if (Message.isEmpty() || !Message.contains("Successfully"))
            icon = android.R.drawable.ic_dialog_alert;
        else
            icon = R.mipmap.both;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getPackageName());
        mBuilder.setSmallIcon(icon);
        mBuilder.setColor(getResources().getColor(R.color.colorAccent));
        mBuilder.setColorized(true);
        BigTextStyle bigText = new BigTextStyle();
        bigText.bigText(Message);
        mBuilder.setStyle(bigText);
        mBuilder.setContentTitle(FilePath);
        mBuilder.setContentText(Message);
        mBuilder.setPriority(2);
        mBuilder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, getResources().getString
                            (R.string.app_name) +
                            "Video Download", importance);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(CHANNEL_ID);
        }

        // incrementAndGet gives each summary the next id starting from 1, shared across all
        // instances of the service.
        if (notificationManager != null)
            notificationManager.notify(NotificationIds.counter.incrementAndGet(), mBuilder.build());

    }

    /**
     * Sent on every whole-percent step. The size extra is totalSize, the full length, while the
     * text extra shows the downloaded and total sizes.
     */
    public final void sendProgressBroadcast(String resourceID, String size, int percent) {
        Intent intent = new Intent("video_download_progress");
        intent.putExtra("resourceId", resourceID);
        intent.putExtra("pos", listPosition);
        intent.putExtra("current_progress_text", size);
        intent.putExtra("size", "" + totalSize);
        intent.putExtra("current_percentage", percent);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Delegates with no change; both names lead to the same row update and broadcast.
     */
    public final void sendResult(String path, int result, String message) {
        updateStatusAndBroadcast(path, result, message);

    }

    /**
     * Maps a result code to a row change, then always sends the same broadcast. Codes 4 and 6 keep
     * the foreground notification; every other code, including ones with no case, removes it.
     */
    public final void updateStatusAndBroadcast(String path, int result, String message) {
        if (result != 4 && result != 6)
            this.stopForeground(true);
        switch (result) {
            // 1 marks the row finished with the last percentage, which the copy loop updated only
            // on whole-percent steps.
            case 1:
                database.downloadDao().markDownloaded(downloadId, "", "Downloaded", percentage, "1");
                break;
            // 2 saves the row as paused from the current fields, including downloadedBytes, which
            // a later resume uses.
            case 2:
                byte[] bytesEncoded = Base64.encode(url.getBytes(StandardCharsets.UTF_8), 0);
                String encurl = new String(bytesEncoded, StandardCharsets.UTF_8);

                String encodedurl = "AcXGhzRhIoIKmBd80DeWs" + encurl;


                database.downloadDao().updateDownload(downloadId, originalLengthString, downloadedBytes, size
                        , percentage, "0"
                        , "Downloading Pause", videoTime, encodedurl);
                break;
            // Cancels, response errors, other failures and lack of space all delete the row.
            case 3:
            case -110:
            case -111:
            case -198:
                database.downloadDao().deleteVideo(downloadId, MyApp.userId);
                break;
            // 1090 closes the shared Room instance and clears the holder, so later database work
            // needs a new instance.
            case 1090:
                // close the shared database instance and drop it
                if (MyAppRoom.connectionHolder != null && MyAppRoom.connectionHolder.isOpen()) {
                    RoomDatabase roomDatabase = MyAppRoom.connectionHolder;
                    roomDatabase.close();
                }
                MyAppRoom.connectionHolder = null;
                break;
            // 4 and 6 only broadcast; the row was written by the caller or left as it was.
            case 6:
            case 4:
                break;
            case -101:
                break;

        }

        // Every result, handled or not, ends here, so receivers always get the code, path, message
        // and current progress fields.
        Intent intent = new Intent("video_download_service_receiver");
        intent.putExtra("filepath", path);
        intent.putExtra("result", result);
        intent.putExtra("message", message);
        intent.putExtra("size", "" + totalSize);
        intent.putExtra("resourceId", downloadId);
        intent.putExtra("percentage", percentage);
        intent.putExtra("video_time", videoTime);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Log.e("myLog END", "service END");
    }


    /**
     * Resets the static flags so onTaskRemoved and other code see no running download, then stops
     * the worker looper.
     */
    @Override
    public void onDestroy() {
        serviceRunning = false;
        runningServiceId = "";
        serviceLooper.quit();
    }
    /**
     * Called when the app's task is removed. It always posts "pause" for the worker. With no
     * worker running, it marks every running row of the user as paused, closes leftover streams,
     * and broadcasts 1090, which closes the database.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        pendingCommand = "pause";
        // A running download pauses on its worker at the next read, which saves its row and
        // closes its streams there.
        if (serviceRunning) return;
        // Tells a later pause branch that rows and streams were already handled here.
        pauseRequested=true;
        try {
            if (serviceRunning && database != null) {
                byte[] bytesEncoded = Base64.encode(url.getBytes(StandardCharsets.UTF_8), 0);
                String encurl = new String(bytesEncoded, StandardCharsets.UTF_8);

                String encodedurl = "AcXGhzRhIoIKmBd80DeWs" + encurl;
                database.downloadDao().updateDownload(downloadId, originalLengthString, downloadedBytes, size
                        , percentage, "0"
                        , "Downloading Pause", videoTime, encodedurl);


            }
            // Pauses every row of the user still marked running, not only this service's download.
            if (database != null) {
                ArrayList<VideosDownload> allVideos = (ArrayList<VideosDownload>) database.downloadDao().getAllVideos(MyApp.userId);
                for (VideosDownload videoInfo : allVideos) {
                    if (videoInfo.getVideo_status().equalsIgnoreCase("Downloading Running")) {
                        database.downloadDao().updateVideoStatus(videoInfo.getVideo_id(), "Downloading Pause", MyApp.userId);
                    }

                }
            }

            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (cipherStream != null) {
                cipherStream.close();
            }
            if (mNotifyManager != null) {
                mNotifyManager.cancel(11111);
            }
            showNotification(FilePath, "Download has been paused by user");
            // 1090 is sent last because it closes the shared database after the row updates above.
            updateStatusAndBroadcast(tempFile.getAbsolutePath(), 1090, "");

            serviceRunning = false;
            runningServiceId = "";
            pauseRequested=false;
        } catch (Exception e) {
            Log.e(TAG, "onTaskRemoved: ",e );
        }

    }

    /**
     * Maps HTTP status codes and the app's own negative codes to user text. 401 and 404 share the
     * login message, and any unlisted code gets the generic text.
     */
    public String errorMessage(int responseCode) {
        String errorDesc;
        switch (responseCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case 404:
                errorDesc = "Session timed out. Kindly login again.";
                break;
            case 504:
            case 500:
                errorDesc = "Server error! please try after some time.";
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                errorDesc = "Server under maintenance! please try after some time.";
                break;
            // HttpURLConnection.getResponseCode returns -1 when the response is not valid HTTP, so
            // -1 shares the connection message with 408.
            case -1:
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:

                errorDesc = "Problem while connecting! please check your Internet connection.";
                break;
            case -2:
                errorDesc = "Something went wrong! Please try again.";
                break;
            case -3:
                errorDesc = "Sorry, we are facing some problems regarding payment.\n" +
                        "Please try again later.";
                break;
            default:
                errorDesc = "Something went wrong, please try again after some time.";
                break;
        }
        return errorDesc;
    }

    /**
     * Holds one counter for the whole process, so summary notification ids never repeat while it
     * lives.
     */
    public static class NotificationIds {
        public static final AtomicInteger counter = new AtomicInteger(0);
    }

}
