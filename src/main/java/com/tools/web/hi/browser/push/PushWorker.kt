package com.tools.web.hi.browser.push

import Lb.G_2
import Lb.P_2
import R2.g_2
import R2.q_2
import R2.r_2

import app.browser.ads.MmkvStore
import push.PushWorkJob

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class PushWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * MmkvStore is initialised before PushWorkJob is launched. The result q_2(g_2.b) does not
     * depend on anything that job produces.
     */
    override fun doWork(): r_2 {
        val applicationContext = applicationContext
        MmkvStore.init(applicationContext)
        G_2.x(G_2.d(), P_2.c, null, PushWorkJob(2, null), 2)
        val listOf = q_2(g_2.b)
        return listOf
    }
}
