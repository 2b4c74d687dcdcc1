/*
 * Injects the dependencies MyApplication needs: it holds one provider for each of
 * DaggerApplication's five dispatching injectors and for the three fields MyApplication declares,
 * and injectMembers takes a value from every provider and writes it into the instance. The static
 * inject methods assign single fields directly and can be called on their own. create is a static
 * alternative to the constructor with the same arguments.
 */
package in.calvirio.naijadiary.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import in.calvirio.naijadiary.common.abTest.MiAdUtil;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  /**
   * Read twice per injection, once for DaggerApplication's own activity injector and once for the
   * field MyApplication declares.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<MyJobCreator> myJobCreatorProvider;

  private final Provider<MiAdUtil> miAdUtilProvider;

  public MyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<MyJobCreator> myJobCreatorProvider,
      Provider<MiAdUtil> miAdUtilProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.myJobCreatorProvider = myJobCreatorProvider;
    this.miAdUtilProvider = miAdUtilProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<MyJobCreator> myJobCreatorProvider,
      Provider<MiAdUtil> miAdUtilProvider) {    
    return new MyApplication_MembersInjector(activityInjectorProvider,
    broadcastReceiverInjectorProvider,
    fragmentInjectorProvider,
    serviceInjectorProvider,
    contentProviderInjectorProvider,
    myJobCreatorProvider,
    miAdUtilProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
// Marks the base class as injected, so DaggerApplication's later check does not inject the same
// instance a second time.
DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The subclass's protected activityInjector field is separate from the base class's field, so
    // it needs its own assignment here.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectMyJobCreator(instance, myJobCreatorProvider.get());
    injectMiAdUtil(instance, miAdUtilProvider.get());
  }

  /**
   * Writes straight into the protected field, which this class can reach because it shares
   * MyApplication's package.
   */
  public static void injectActivityInjector(
      MyApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  /**
   * Sets the creator that MyApplication.onCreate later registers with the JobManager.
   */
  public static void injectMyJobCreator(MyApplication instance, MyJobCreator myJobCreator) {
    instance.myJobCreator = myJobCreator;
  }

  public static void injectMiAdUtil(MyApplication instance, MiAdUtil miAdUtil) {
    instance.miAdUtil = miAdUtil;
  }
}
