/*
 * Periodic background job that starts DataService when it is not running. scheduleJob registers a
 * job with the fixed ID 100 unless a job with that ID is already pending. Each run calls
 * onStartJob, which starts the service through the call suited to the API level and then finishes
 * at once. The job is not persisted, so it must be scheduled again after a reboot.
 */
package com.cylalia.lib_core.mvp.view.service;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ServiceUtils;

public class JobHandlerService extends JobService {
    /**
     * Reads this process's own importance through getMyMemoryState and treats only
     * IMPORTANCE_FOREGROUND as being in the foreground.
     */
    private boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void scheduleJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The ID checked here must match the one given to JobInfo.Builder below; otherwise the
        // check never finds the job and each call adds another one.
        if (jobScheduler.getPendingJob(100) != null) {
            Logger.logTagged("JobHandlerService", "Job already scheduled.");
            return;
        }

        ComponentName componentName = new ComponentName(context, JobHandlerService.class);

        JobInfo.Builder builder = new JobInfo.Builder(100, componentName);
        // Runs on any network, with no charging or idle requirement, and retries with a linear
        // 30000 ms backoff. The period of 15 × 60 × 1000 = 900000 ms set next is the shortest
        // periodic interval JobScheduler accepts.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setPersisted(false)
                .setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR);

        // 设置15分钟的轮询间隔
        builder.setPeriodic(15 * 60 * 1000);

        if (jobScheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
            Logger.logTagged("JobHandlerService", "Job scheduled successfully.");
        } else {
            Logger.logWarning("JobHandlerService", "Job scheduling failed.");
        }
    }

    private void startDataServiceIfNeeded() {
        // 检查DataService是否已在运行
        if (!ServiceUtils.isServiceRunning(MyApp.getInstance(), DataService.class.getName())) {
            Intent serviceIntent = new Intent(this, DataService.class);
            // From API 31 a foreground service may not be started from the background, so here it
            // is started only while the app is in the foreground. Otherwise this run does nothing
            // and the next periodic run tries again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 对于API级别>=31
                if (isAppInForeground()) {
                    ContextCompat.startForegroundService(this, serviceIntent);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logTagged(getClass().getSimpleName(), "JobHandlerService created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logError(getClass().getSimpleName(), "onStartCommand called manually, but JobService should not be started this way.");
        // JobService is bound by the scheduler rather than started. START_NOT_STICKY keeps the
        // system from recreating the service after a manual start.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.logTagged(getClass().getSimpleName(), "onStartJob executed");
        // 启动DataService
        startDataServiceIfNeeded();
        // 如果任务是立即完成的，返回false，否则true并稍后调用jobFinished()
        jobFinished(params, false);
        // The work above finished synchronously, so false tells the scheduler that nothing is
        // still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // 当系统认为你的Job应该停止时调用，比如网络不满足或其他系统资源紧张情况
        // 返回true以便系统可以稍后重新调度此Job
        Logger.logTagged(getClass().getSimpleName(), "onStopJob executed");
        // Returning true asks the scheduler to run the job again, using the backoff set in
        // scheduleJob.
        return true;
    }
}
