package com.tools.web.hi.browser.push

import Lb.G_2
import kotlinx.coroutines.Dispatchers
import androidx.work.Data
import androidx.work.ListenableWorker.Result

import app.browser.ads.MmkvStore
import push.PushWorkJob

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class PushWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * MmkvStore is initialised before PushWorkJob is launched. The result Success(Data.EMPTY) does not
     * depend on anything that job produces.
     */
    override fun doWork(): Result {
        val applicationContext = applicationContext
        MmkvStore.init(applicationContext)
        G_2.x(G_2.d(), Dispatchers.IO, null, PushWorkJob(2, null), 2)
        val listOf = Result.Success(Data.EMPTY)
        return listOf
    }
}
