/*
 * Dagger root component for the application graph. It is built through Builder with the
 * Application instance, injects MyApplication via AndroidInjector and assembles the listed
 * modules, whose @Singleton bindings exist once per component instance. Its provision methods hand
 * selected bindings to components that declare it as a dependency.
 */
package `in`.calvirio.naijadiary.di.component

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import `in`.calvirio.naijadiary.common.MyApplication
import `in`.calvirio.naijadiary.data.BaseRepository
import `in`.calvirio.naijadiary.data.ShareChatRepository
import `in`.calvirio.naijadiary.data.events.EventsRepository
import `in`.calvirio.naijadiary.data.events.EventsStorage
import `in`.calvirio.naijadiary.di.builder.ActivityBindingModule
import `in`.calvirio.naijadiary.di.builder.ServiceBuilderModule
import `in`.calvirio.naijadiary.di.module.AppModule
import `in`.calvirio.naijadiary.di.module.DataModule
import `in`.calvirio.naijadiary.di.module.NetModule
import `in`.calvirio.naijadiary.di.util.SchedulerProvider

import javax.inject.Singleton

@Singleton
@Component(modules = [
    (AndroidSupportInjectionModule::class),
    (AppModule::class),
    (ActivityBindingModule::class),
    (ServiceBuilderModule::class),
    (DataModule::class),
    (NetModule::class)])
interface AppComponent : AndroidInjector<MyApplication> {

    /**
     * Dependent components such as CustomComponent can see only the bindings returned by these
     * provision methods. A type they need injected must therefore gain a method here.
     */
    fun provideSchdulerProvider(): SchedulerProvider

    fun provideShareChatRepository(): ShareChatRepository

    fun provideBaseRepository(): BaseRepository

    fun provideEventsRepo(): EventsRepository

    fun provideEventsStorage():EventsStorage

    @Component.Builder
    interface Builder{
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
