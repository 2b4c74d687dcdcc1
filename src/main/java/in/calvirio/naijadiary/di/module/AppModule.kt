/*
 * Supplies application-wide singletons built from the Application that AppComponent.Builder binds.
 * These are the Context alias and the DaoSession, ConnectivityManager and ServerResponseUtil
 * derived from it, plus the scheduler provider.
 */
package `in`.calvirio.naijadiary.di.module

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import dagger.Module
import dagger.Provides

import `in`.calvirio.naijadiary.common.dao.utils.DaoHelper
import `in`.calvirio.naijadiary.common.managers.network.utils.ServerResponseUtil
import `in`.calvirio.naijadiary.dao.DaoSession
import `in`.calvirio.naijadiary.di.util.AppSchedulerProvider
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context {
        return application
    }

    @Singleton
    @Provides
    internal fun provideDaoSession(context: Context): DaoSession {
        // The session comes from DaoHelper's shared instance, and @Singleton keeps Dagger calling
        // this once per component.
        return DaoHelper.getInstance().getSession(context)
    }

    @Provides
    @Singleton
    internal fun provideConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Provides
    @Singleton
    internal fun provideSchedulers(): SchedulerProvider {
        return AppSchedulerProvider()
    }

    @Provides
    @Singleton
    fun provideServerResponseUtil(context: Context): ServerResponseUtil {
        return ServerResponseUtil(context)
    }
}
