package net.zalvelia.ikev2.presentation;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.obravio.ramx.services.RamXVpnService_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import net.zalvelia.ikev2.presentation.ui.MainActivity_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.billing.BillingFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.PersonalizingFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.ServerSelectionFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.servers.ServersFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.settings.SettingsFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.settings.subdetails.SubDetailsFragment_GeneratedInjector;

import nj.c_2;
import nj.d_2;
import nj.e_2;
import nj.f_2;
import nj.g_2;

import qj.b_2;

import rj.i_2;
import rj.k_2;
import rj.l_2;

import tj.a_2;

/**
 * Abstract component hierarchy. Each nested class's interface list decides which injectors and
 * builders that component exposes.
 */
public final class MyApp_HiltComponents {

    /**
     * Each BuilderModule binds a component Builder to the matching pj type, so requests for that
     * type receive the builder.
     */
    public interface ActivityCBuilderModule {
        pj.a_2 bind(ActivityC.Builder builder);
    }

    public interface ActivityRetainedCBuilderModule {
        pj.b_2 bind(ActivityRetainedC.Builder builder);
    }

    public interface FragmentCBuilderModule {
        pj.c_2 bind(FragmentC.Builder builder);
    }

    public interface ServiceCBuilderModule {
        pj.d_2 bind(ServiceC.Builder builder);
    }

    public interface ViewCBuilderModule {
        pj.e_2 bind(ViewC.Builder builder);
    }

    public interface ViewModelCBuilderModule {
        pj.f_2 bind(ViewModelC.Builder builder);
    }

    public interface ViewWithFragmentCBuilderModule {
        pj.g_2 bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Private constructor: this class is only a namespace for the nested types and is never
     * instantiated.
     */
    private MyApp_HiltComponents() {
    }

    /**
     * Activity components are created from here through activityComponentBuilder. Its builder
     * takes a k_2 before build.
     */
    public static abstract class ActivityRetainedC implements nj.b_2, rj.a_2, rj.e_2, a_2 {

        public interface Builder extends pj.b_2 {
            @Override
            nj.b_2 build();

            @Override
            pj.b_2 savedStateHandleHolder(k_2 savedStateHandleHolder);
        }

        @Override
        public abstract pj.a_2 activityComponentBuilder();

        @Override
        public abstract mj.a_2 getActivityRetainedLifecycle();
    }

    /**
     * Only MainActivity and WelcomeActivity injectors are listed, so another activity needs its
     * injector interface added here.
     */
    public static abstract class ActivityC implements nj.a_2, qj.a_2, i_2, a_2, MainActivity_GeneratedInjector, WelcomeActivity_GeneratedInjector {

        public interface Builder extends pj.a_2 {
            @Override
            pj.a_2 activity(Activity activity);

            @Override
            nj.a_2 build();
        }

        @Override
        public abstract qj.c_2 getHiltInternalFactoryFactory();

        /**
         * Raw Map, so keys and values are unchecked at compile time.
         */
        public abstract Map getViewModelKeys();

        public abstract pj.e_2 viewComponentBuilder();

        public abstract pj.f_2 getViewModelComponentBuilder();

        @Override
        public abstract pj.c_2 fragmentComponentBuilder();
    }

    /**
     * Every injectable fragment must appear in this list. A fragment missing here has no injector
     * in this component.
     */
    public static abstract class FragmentC implements BillingFragment_GeneratedInjector, ConnectFragment_GeneratedInjector, PersonalizingFragment_GeneratedInjector, ServerSelectionFragment_GeneratedInjector, WelcomeFragment_GeneratedInjector, ServersFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, SubDetailsFragment_GeneratedInjector, c_2, b_2, a_2 {

        public interface Builder extends pj.c_2 {
            @Override
            c_2 build();

            @Override
            pj.c_2 fragment(Fragment fragment);
        }

        @Override
        public abstract qj.c_2 getHiltInternalFactoryFactory();

        public abstract pj.g_2 viewWithFragmentComponentBuilder();
    }

    /**
     * RamXVpnService is the only service with an injector here.
     */
    public static abstract class ServiceC implements RamXVpnService_GeneratedInjector, d_2, a_2 {

        public interface Builder extends pj.d_2 {
            @Override
            d_2 build();

            @Override
            pj.d_2 service(Service service);
        }
    }

    /**
     * SingletonC carries MyApp_GeneratedInjector, which the cast in Hilt_MyApp.hiltInternalInject
     * depends on. Dropping it makes that cast fail at runtime.
     */
    public static abstract class SingletonC implements oj.a_2, rj.c_2, l_2, a_2, MyApp_GeneratedInjector {

        @Override
        public abstract Set getDisableFragmentGetContextFix();

        @Override
        public abstract pj.b_2 retainedComponentBuilder();

        @Override
        public abstract pj.d_2 serviceComponentBuilder();
    }

    /**
     * The builder takes only a View and this component lists no injectors.
     */
    public static abstract class ViewC implements e_2, a_2 {

        public interface Builder extends pj.e_2 {
            e_2 build();

            pj.e_2 view(View view);
        }
    }

    /**
     * The builder accepts a SavedStateHandle and a lifecycle. Assisted and plain view-model
     * entries are kept in separate maps.
     */
    public static abstract class ViewModelC implements f_2, qj.f_2, a_2 {

        public interface Builder extends pj.f_2 {
            @Override
            f_2 build();

            @Override
            pj.f_2 savedStateHandle(SavedStateHandle savedStateHandle);

            @Override
            pj.f_2 viewModelLifecycle(mj.b_2 viewModelLifecycle);
        }

        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();
    }

    public static abstract class ViewWithFragmentC implements g_2, a_2 {

        public interface Builder extends pj.g_2 {
            g_2 build();

            pj.g_2 view(View view);
        }
    }
}
