package doh.health.shield;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.util.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.FirebaseApp;
import com.ellaria.framework.app.activity.BaseActivity;
import com.ellaria.framework.app.listener.EmptyActivityLifecycleCallbacks;
import com.ellaria.framework.app.manage.AppManager;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.thread.AppThreads;

import doh.health.baselib.imagepicker.base.ImageLoader;
import doh.health.baselib.storage.UserStorage;

import utils.AppContext;
import utils.ImageLoader2;
import common.OptionItemClickListener;

import debug.DebugFlags;

import imageloader.ImageLoaderHolder;

import java.util.Objects;

import scheduler.HandlerExecutor;
import util.SelectedTypeFilter;
import scheduler.ThreadScheduler;

import util.AppContextHolder;
import util.NullCheckUtils;
import util.PreferenceStore;

/**
 * As an Application subclass used for the process, its onCreate runs on the main thread before any
 * activity of the process is created, so everything set up below exists before the first screen
 * starts.
 */
public class AlhosnApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // The observer is installed before any other startup step, so it is already in place for
        // any PreferenceStore use in the steps that follow.
        PreferenceStore.observer = new PreferenceWriteLogger(this, true);
        // Static holders get the application before the framework calls below that may read them:
        // AppContextHolder here and AppContext.context two lines down.
        AppContextHolder.init(this, true, null);

        Preconditions.checkNotNull(this);
        AppContext.context = this;
        NullCheckUtils.init();
        // Set up the shared main-thread handlers and the background scheduler thread only once.
        if (!SelectedTypeFilter.initialized) {
            // The flag is set before the handlers are built, so a second pass through this block
            // in the same process keeps the existing handlers, executors and thread instead of
            // starting another scheduler thread.
            SelectedTypeFilter.initialized = true;
            // Both handlers are bound to the main looper, so work posted through either handler or
            // its executor runs on the main thread; they are separate Handler objects, so removing
            // callbacks from one leaves the other's queued work alone.
            Handler handler = SelectedTypeFilter.mainHandler = new Handler(Looper.getMainLooper());
            SelectedTypeFilter.mainExecutor = new HandlerExecutor(handler);
            Handler handler1 = SelectedTypeFilter.uiHandler = new Handler(Looper.getMainLooper());
            // After this executor the scheduler thread is started, and only then is its looper
            // read: HandlerThread.getLooper returns null for a thread that has not started and
            // blocks until a started thread has prepared its looper.
            SelectedTypeFilter.uiExecutor = new HandlerExecutor(handler1);
            (SelectedTypeFilter.schedulerThread = new HandlerThread("TaskScheduler", -1)).start();
            (SelectedTypeFilter.threadPoolHandler = new ThreadScheduler(SelectedTypeFilter.schedulerThread.getLooper(), "ThreadPool")).timeoutMillis = 10000L;
        }
        AppThreads.init();
        // Every activity is tracked, as the routes and the home search look pages up there; the
        // flag records whether it is a BaseActivity, and removal passes the same flag.
        registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Called from inside each activity's own onCreate when it calls super.onCreate, so
                // the activity is in AppManager before the rest of its onCreate body runs; a
                // recreated activity arrives here again as a new instance.
                AppManager.getAppManager().addActivity(activity, activity instanceof BaseActivity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal uses the same instanceof test as adding, so each instance leaves
                // AppManager under the flag it was added with.
                AppManager.getAppManager().removeActivity(activity, activity instanceof BaseActivity);
            }
        });

        // Each module's routes are timed as one block: start is read before the block and end
        // holds the elapsed milliseconds, e.g. start 1000 and a clock of 1003 after the block log
        // "time-3"; start is read again before every block so each figure covers only its own
        // group.
        long start = System.currentTimeMillis();
        BaseModuleApiImpl.registerPath("al://app/main/SetPwdActivity", "doh.health.shield.ui.activity.login.SetPwdActivity");
        BaseModuleApiImpl.registerPath("al://app/main/EmptyMainFragment", "doh.health.shield.ui.EmptyMainFragment");
        BaseModuleApiImpl.registerPath("al://app/main/CountryCodeChoseActivity", "doh.health.shield.ui.activity.login.CountryCodeChoseActivity");
        BaseModuleApiImpl.registerPath("al://app/main/QuickRecordFragment", "doh.health.shield.ui.fragment.QuickRecordFragment");
        BaseModuleApiImpl.registerPath("al://app/main/SmsOtpActivity", "doh.health.shield.ui.activity.login.SmsOtpActivity");
        BaseModuleApiImpl.registerPath("al://app/main/ForgetPwdActivity", "doh.health.shield.ui.activity.login.ForgetPwdActivity");
        BaseModuleApiImpl.registerPath("al://app/main/MainActivity", "doh.health.shield.ui.activity.main.MainActivity");
        BaseModuleApiImpl.registerPath("al://app/main/LoginActivity", "doh.health.shield.ui.activity.login.LoginActivity");
        BaseModuleApiImpl.registerPath("al://app/main/RegisterActivity", "doh.health.shield.ui.activity.login.RegisterActivity");
        BaseModuleApiImpl.registerPath("al://app/main/FavoriteServiceFragment", "doh.health.shield.ui.fragment.FavoriteServiceFragment");
        long end = System.currentTimeMillis() - start;
        // Logged at info level under the jdtest tag; the message carries only the elapsed count,
        // so the groups are told apart by their order in the log.
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        // Health paths resolve into doh.health.healthmodule; a path's last segment need not equal
        // the class's simple name, e.g. WaterIntakeFragment resolves to WaterInTakeFragment, so
        // callers must use the path exactly as written here.
        BaseModuleApiImpl.registerPath("al://app/health/WaterStatisticFragment", "doh.health.healthmodule.ui.fragment.WaterStatisticFragment");
        BaseModuleApiImpl.registerPath("al://app/health/HealthHabitEditFragment", "doh.health.healthmodule.ui.fragment.HealthHabitEditFragment");
        BaseModuleApiImpl.registerPath("al://app/health/SportTimeSettingFragment", "doh.health.healthmodule.ui.fragment.SportTimeSettingFragment");
        BaseModuleApiImpl.registerPath("al://app/health/SportTimeFragment", "doh.health.healthmodule.ui.fragment.SportTimeFragment");
        BaseModuleApiImpl.registerPath("al://app/health/HealthFragment", "doh.health.healthmodule.ui.fragment.HealthFragment");
        BaseModuleApiImpl.registerPath("al://app/health/WaterIntakeSettingFragment", "doh.health.healthmodule.ui.fragment.WaterIntakeSettingFragment");
        BaseModuleApiImpl.registerPath("al://app/health/SportTimeStatisticFragment", "doh.health.healthmodule.ui.fragment.SportTimeStatisticFragment");
        BaseModuleApiImpl.registerPath("al://app/health/SleepStaticsFragment", "doh.health.healthmodule.ui.fragment.SleepStaticsFragment");
        BaseModuleApiImpl.registerPath("al://app/health/HealthHabitFragment", "doh.health.healthmodule.ui.fragment.HealthHabitFragment");
        BaseModuleApiImpl.registerPath("al://app/health/WaterIntakeFragment", "doh.health.healthmodule.ui.fragment.WaterInTakeFragment");
        BaseModuleApiImpl.registerPath("al://app/health/SleepFragment", "doh.health.healthmodule.ui.fragment.SleepFragment");
        BaseModuleApiImpl.registerPath("al://app/health/CaloriesFragment", "doh.health.healthmodule.ui.fragment.CaloriesFragment");
        BaseModuleApiImpl.registerPath("al://app/health/WalkStepsStatisticFragment", "doh.health.healthmodule.ui.fragment.WalkStepStatisticFragment");
        BaseModuleApiImpl.registerPath("al://app/health/HeartRateFragment", "doh.health.healthmodule.ui.fragment.HeartRateFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        BaseModuleApiImpl.registerPath("al://app/booking/PreviousResultFragment", "doh.health.bookingmodule.ui.GotoFacilityFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/HookingReservationFragment", "doh.health.bookingmodule.ui.BookingReservationFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingIdentityVerification", "doh.health.bookingmodule.ui.BookingIdentityVerificationFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingLocationAddressDetails", "doh.health.bookingmodule.ui.BookingLocationAddressDetailsFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingLocationSearch", "doh.health.bookingmodule.ui.BookingLocationSearchFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/ChoosePatientFragment", "doh.health.bookingmodule.ui.ChoosePatientFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingTopFacility", "doh.health.bookingmodule.ui.BookingTopFacilityFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingTopDoctors", "doh.health.bookingmodule.ui.BookingTopDoctorsFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingLocationAddressManagement", "doh.health.bookingmodule.ui.BookingLocationAddressManagementFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/ConfirmBookingFragment", "doh.health.bookingmodule.ui.ConfirmBookingFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingDetailsFragment", "doh.health.bookingmodule.ui.BookingDetailsFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingFacilitiesLocation", "doh.health.bookingmodule.ui.BookingFacilitiesLocationFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/HomeServiceFragment", "doh.health.bookingmodule.ui.HomeServiceFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingFragment", "doh.health.bookingmodule.ui.BookingFragment");
        BaseModuleApiImpl.registerPath("al://app/booking/BookingLocationAddressSearch", "doh.health.bookingmodule.ui.BookingLocationAddressSearchFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        // The largest group, 25 paths into doh.health.mymodule.ui; case is kept as written, e.g.
        // addFamilyMemberFragment starts lower-case while its class is AddFamilyMemberFragment.
        BaseModuleApiImpl.registerPath("al://app/my/LabTestFragment", "doh.health.mymodule.ui.LabTestFragment");
        BaseModuleApiImpl.registerPath("al://app/my/MembersManagementFragment", "doh.health.mymodule.ui.MembersManagementFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AboutFragment", "doh.health.mymodule.ui.AboutFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AppointmentFragment", "doh.health.mymodule.ui.AppointmentFragment");
        BaseModuleApiImpl.registerPath("al://app/my/SettingsFragment", "doh.health.mymodule.ui.SettingsFragment");
        BaseModuleApiImpl.registerPath("al://app/my/ReportIssueFragment", "doh.health.mymodule.ui.ReportIssueFragment");
        BaseModuleApiImpl.registerPath("al://app/my/DevicesManagementNewFragment", "doh.health.mymodule.ui.DeviceManagerNewFragment");
        BaseModuleApiImpl.registerPath("al://app/my/HealthinfoSubFragment", "doh.health.mymodule.ui.HealthInfoSubFragment");
        BaseModuleApiImpl.registerPath("al://app/my/DevicesManagementFragment", "doh.health.mymodule.ui.DeviceManagerFragment");
        BaseModuleApiImpl.registerPath("al://app/my/DevicesManagementDetailFragment", "doh.health.mymodule.ui.DeviceManagerDetailFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AvatarFragment", "doh.health.mymodule.ui.AvatarFragment");
        BaseModuleApiImpl.registerPath("al://app/my/MyFragment", "doh.health.mymodule.ui.MyFragment");
        BaseModuleApiImpl.registerPath("al://app/my/MyFamilyMembersFragment", "doh.health.mymodule.ui.MyFamilyMembersFragment");
        BaseModuleApiImpl.registerPath("al://app/my/ChangePhoneSuccessFragment", "doh.health.mymodule.ui.ChangePhoneSuccessFragment");
        BaseModuleApiImpl.registerPath("al://app/my/IdentityVerificationFragment", "doh.health.mymodule.ui.IdentityVerificationFragment");
        BaseModuleApiImpl.registerPath("al://app/my/PersonalInformationFragment", "doh.health.mymodule.ui.PersonalInformationFragment");
        BaseModuleApiImpl.registerPath("al://app/my/PersonalProfileFragment", "doh.health.mymodule.ui.PersonalProfileFragment");
        BaseModuleApiImpl.registerPath("al://app/my/addFamilyMemberFragment", "doh.health.mymodule.ui.AddFamilyMemberFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AppointmentItemFragment", "doh.health.mymodule.ui.AppointmentItemFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AccountDeleteFragment", "doh.health.mymodule.ui.AccountDeleteFragment");
        BaseModuleApiImpl.registerPath("al://app/my/AccountSettingsFragment", "doh.health.mymodule.ui.AccountSettingsFragment");
        BaseModuleApiImpl.registerPath("al://app/my/ReportDetailFragment", "doh.health.mymodule.ui.ReportDetailFragment");
        BaseModuleApiImpl.registerPath("al://app/my/DataSyncFragment", "doh.health.mymodule.ui.DataSyncFragment");
        BaseModuleApiImpl.registerPath("al://app/my/BindingManagement", "doh.health.mymodule.ui.BindingManageFragment");
        BaseModuleApiImpl.registerPath("al://app/my/HealthInfoFragment", "doh.health.mymodule.ui.HealthInfoFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        // Home paths mostly resolve to fragments, but alhosnPassDetailActivity resolves to an
        // activity class, AlhosnPassesDetailActivity, in the same registry.
        BaseModuleApiImpl.registerPath("al://app/home/VaccinationRecordFragment", "doh.health.homemodule.ui.fragment.VaccinationRecordFragment");
        BaseModuleApiImpl.registerPath("al://app/home/HomeFragment", "doh.health.homemodule.ui.fragment.HomeFragment");
        BaseModuleApiImpl.registerPath("al://app/home/PreviousResultFragment", "doh.health.homemodule.ui.fragment.PreviousResultFragment");
        BaseModuleApiImpl.registerPath("al://app/home/NotifyDetailFragment", "doh.health.homemodule.ui.fragment.NotifyDetailFragment");
        BaseModuleApiImpl.registerPath("al://app/home/CertificateFragment", "doh.health.homemodule.ui.fragment.CertificateFragment");
        BaseModuleApiImpl.registerPath("al://app/home/AlhosnPassesListFragment", "doh.health.homemodule.ui.fragment.AlhosnPassesListFragment");
        BaseModuleApiImpl.registerPath("al://app/home/AllMissingDosesFragment", "doh.health.homemodule.ui.fragment.AllMissingDosesFragment");
        BaseModuleApiImpl.registerPath("al://app/home/ImmunizationJourneyFragment", "doh.health.homemodule.ui.fragment.ImmunizationJourneyFragment");
        BaseModuleApiImpl.registerPath("al://app/home/AddCardAndPassFragment", "doh.health.homemodule.ui.fragment.AddCardAndPassFragment");
        BaseModuleApiImpl.registerPath("al://app/home/SearchAppServiceFragment", "doh.health.homemodule.ui.fragment.SearchAppServiceFragment");
        BaseModuleApiImpl.registerPath("al://app/home/alhosnPassDetailActivity", "doh.health.homemodule.ui.activity.AlhosnPassesDetailActivity");
        BaseModuleApiImpl.registerPath("al://app/home/NotifyFragment", "doh.health.homemodule.ui.fragment.NotifyFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        // The base library has a single path, still timed and logged as its own group.
        BaseModuleApiImpl.registerPath("al://app/base/ComingSoonFragment", "doh.health.baselib.ui.base.ComingSoonFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        start = System.currentTimeMillis();
        BaseModuleApiImpl.registerPath("al://app/booking/BookingMapLocation", "doh.health.googlemapmodule.ui.MapLocationFragment");
        end = System.currentTimeMillis() - start;
        Log.i("jdtest", "time-" + end);

        // Uses the MainActivity path registered in the first group, so this call comes after all
        // the registrations.
        BaseModuleApiImpl.getInstance().setMainActivityIncFragments("al://app/main/MainActivity");

        // The loader is stored on ImageLoaderHolder for the image picker: displayImage hands the
        // work to ImageLoader2.instance, while imagePreview builds its own Glide request.
        ImageLoaderHolder.imageLoader = new ImageLoader() {
            @Override
            public void displayImage(String url, ImageView imageView) {
                ImageLoader2.instance.show(url, imageView);
            }

            @Override
            public void imagePreview(String url, ImageView imageView) {
                ImageLoader2 instance = ImageLoader2.instance;
                // Glide.with is given the view's context, so the request follows that context's
                // lifecycle rather than the application's.
                Context context = imageView.getContext();
                Objects.toString(imageView);
                // In the request below, thumbnail(0.1f) first loads the same image at a tenth of
                // its size, e.g. 1000x800 as 100x80, shown until the full image arrives;
                // DiskCacheStrategy.ALL keeps both source data and decoded results on disk, and
                // the listener built from ImageLoader2.instance is added before into starts the
                // load.
                boolean debugEnabled = DebugFlags.enabled;
                ((RequestBuilder) Glide.with(context).load(url).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL)).addListener(new OptionItemClickListener(instance)).into(imageView);
            }
        };

        // FirebaseApp.initializeApp returns null instead of throwing when no default options are
        // found, and the result is not read, so startup continues either way.
        FirebaseApp.initializeApp(this);
        // UserStorage gets its listener last, once routes, image loading and Firebase are in
        // place.
        UserStorage.setListener(new HostReadyCallback());
    }
}
