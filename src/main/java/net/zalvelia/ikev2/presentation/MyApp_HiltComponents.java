/*
 * Declares the application's Dagger component tree. SingletonC is the root, and each scoped
 * subcomponent joins its parent through a BuilderModule listed in that parent's modules. The tree
 * runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Each
 * component implements the injector interfaces for the classes it injects, plus the Hilt entry
 * points that Hilt's managers use to reach child builders. A subcomponent sees its ancestors'
 * bindings, so a child can use a builder bound higher up.
 */
package net.zalvelia.ikev2.presentation;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.obravio.ramx.services.RamXVpnService_GeneratedInjector;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.inject.Singleton;

import androidx.lifecycle.ViewModel;

import net.zalvelia.ikev2.di.MainModule;
import net.zalvelia.ikev2.di.RemoteSourceModule;
import net.zalvelia.ikev2.di.RepositoriesModule;
import net.zalvelia.ikev2.di.ServicesModule;

import net.zalvelia.ikev2.presentation.ui.MainActivity_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.MainViewModel_HiltModules;
import net.zalvelia.ikev2.presentation.ui.billing.BillingFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.connect.ConnectScreenViewModel_HiltModules;
import net.zalvelia.ikev2.presentation.ui.onboarding.PersonalizingFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.ServerSelectionFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.servers.ServersFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.servers.ServersViewModel_HiltModules;
import net.zalvelia.ikev2.presentation.ui.settings.SettingsFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.settings.SettingsViewModel_HiltModules;
import net.zalvelia.ikev2.presentation.ui.settings.subdetails.SubDetailsFragment_GeneratedInjector;
import net.zalvelia.ikev2.presentation.ui.settings.subdetails.SubDetailsViewModel_HiltModules;

/**
 * Holder for the nested component and module types; it keeps no instance state.
 */
public final class MyApp_HiltComponents {

    /**
     * Each BuilderModule binds a component Builder to the matching Hilt builder type, so requests
     * for that type receive the builder.
     */
    @Module(subcomponents = ActivityC.class)
    @DisableInstallInCheck
    public interface ActivityCBuilderModule {
        /**
         * Binds lets Dagger hand out ActivityC.Builder wherever ActivityComponentBuilder is
         * requested, with no provider method. The module's subcomponents attribute makes ActivityC
         * a child of whichever component installs the module, which here is ActivityRetainedC.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed in SingletonC, so ActivityRetainedC is a direct child of the root component.
     */
    @Module(subcomponents = ActivityRetainedC.class)
    @DisableInstallInCheck
    public interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityC, so each FragmentC is created under an activity component and sees
     * its bindings.
     */
    @Module(subcomponents = FragmentC.class)
    @DisableInstallInCheck
    public interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed in SingletonC, so ServiceC hangs directly off the root and not off any
     * activity-level component.
     */
    @Module(subcomponents = ServiceC.class)
    @DisableInstallInCheck
    public interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Installed in ActivityC, so ViewC sees activity-level bindings but none of the fragment-level
     * ones.
     */
    @Module(subcomponents = ViewC.class)
    @DisableInstallInCheck
    public interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, so ViewModelC sits beside ActivityC under the retained
     * component rather than beneath it.
     */
    @Module(subcomponents = ViewModelC.class)
    @DisableInstallInCheck
    public interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in FragmentC, so ViewWithFragmentC can reach the bound Fragment as well as the
     * activity bindings.
     */
    @Module(subcomponents = ViewWithFragmentC.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Private, so the class is never instantiated; only its nested types are used.
     */
    private MyApp_HiltComponents() {
    }

    /**
     * Activity components are created from here through activityComponentBuilder. Its builder
     * takes a SavedStateHandleHolder before build.
     */
    @Subcomponent(
            modules = {
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_ActivitySavedStateHandleModule.class,
                    ConnectScreenViewModel_HiltModules.KeyModule.class,
                    MainViewModel_HiltModules.KeyModule.class,
                    ServersViewModel_HiltModules.KeyModule.class,
                    SettingsViewModel_HiltModules.KeyModule.class,
                    SubDetailsViewModel_HiltModules.KeyModule.class
            }
    )
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
            /**
             * Dagger treats each BindsInstance setter as required. The builder's build throws
             * IllegalStateException if savedStateHandleHolder was not called first.
             */
            @Override
            ActivityRetainedComponent build();

            /**
             * The holder passed here is bound as an instance, so bindings in this component and in
             * its children can request it.
             */
            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(@BindsInstance SavedStateHandleHolder savedStateHandleHolder);
        }

        // Returns the ActivityC.Builder mapped by ActivityCBuilderModule. Dagger gives a separate
        // builder on each call, so separate ActivityC instances can be built.
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        // Exposed as an entry point so the retained component manager can reach the lifecycle
        // object from outside the graph.
        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * ActivityScoped, so each ActivityC instance holds one copy of every activity-scoped binding.
     * It implements the injectors for MainActivity and WelcomeActivity, the two activities this
     * component injects.
     */
    @Subcomponent(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    @ActivityScoped
    public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, WelcomeActivity_GeneratedInjector {

        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
            /**
             * Binds the live Activity into the graph. It must be called before build, or build
             * fails.
             */
            @Override
            ActivityComponentBuilder activity(@BindsInstance Activity activity);

            @Override
            ActivityComponent build();
        }

        // Entry point that the default view model factories use to get Hilt's factory wrapper at
        // activity level.
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * The class-keyed set of @HiltViewModel classes, filled by each view model's KeyModule.
         */
        @Override
        @HiltViewModelMap.KeySet
        public abstract Map<Class<?>, Boolean> getViewModelKeys();

        // ViewC builder from ViewCBuilderModule. Views built with it see activity bindings and the
        // bound View only.
        @Override
        public abstract ViewComponentBuilder viewComponentBuilder();

        // ViewModelCBuilderModule is installed in the parent ActivityRetainedC, not here. The
        // builder is still reachable because a subcomponent inherits its ancestors' bindings.
        @Override
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        // Fragment builder from FragmentCBuilderModule, used to create a FragmentC under this
        // activity component.
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();
    }

    /**
     * FragmentScoped child of ActivityC that injects all eight fragment classes named in its
     * implements clause. Its single module adds the ViewWithFragmentC child.
     */
    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    @FragmentScoped
    public static abstract class FragmentC implements BillingFragment_GeneratedInjector, ConnectFragment_GeneratedInjector, PersonalizingFragment_GeneratedInjector, ServerSelectionFragment_GeneratedInjector, WelcomeFragment_GeneratedInjector, ServersFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, SubDetailsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            /**
             * Binds the Fragment for this component. It is required before build, which otherwise
             * throws IllegalStateException.
             */
            @Override
            FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
        }

        /**
         * Repeats ActivityC's factory entry point so a fragment can read it from its own
         * component.
         */
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Builder for views that need fragment bindings. Views built through ViewC cannot see the
         * Fragment.
         */
        @Override
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
    }

    /**
     * ServiceScoped child of SingletonC with no modules of its own. It injects RamXVpnService, and
     * its graph is the singleton graph plus the bound Service.
     */
    @Subcomponent
    @ServiceScoped
    public static abstract class ServiceC implements RamXVpnService_GeneratedInjector, ServiceComponent, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
            @Override
            ServiceComponent build();

            /**
             * The Service passed here becomes injectable inside this component. build fails if it
             * was never supplied.
             */
            @Override
            ServiceComponentBuilder service(@BindsInstance Service service);
        }
    }

    /**
     * Root of the tree and the only Component here; every other component type is a Subcomponent
     * reached from it, directly or through a child. Its Singleton scope keeps one copy of each
     * singleton binding per SingletonC instance. MainModule, RemoteSourceModule,
     * RepositoriesModule and ServicesModule supply app-wide bindings that every descendant can
     * read.
     */
    @Component(
            modules = {
                    ApplicationContextModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    MainModule.class,
                    RemoteSourceModule.class,
                    RepositoriesModule.class,
                    ServicesModule.class
            }
    )
    @Singleton
    public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MyApp_GeneratedInjector {

        // Qualified multibound set that FragmentGetContextFix reads through this entry point. Its
        // contents come from modules installed in this component, such as the
        // FragmentGetContextFix wrapper module listed above.
        @Override
        @FragmentGetContextFix.DisableFragmentGetContextFix
        public abstract Set<Boolean> getDisableFragmentGetContextFix();

        // Entry point that Hilt's retained component manager uses to start an ActivityRetainedC
        // from the application component.
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        // Hands out the ServiceC builders bound by ServiceCBuilderModule, the service-side
        // counterpart of retainedComponentBuilder.
        @Override
        public abstract ServiceComponentBuilder serviceComponentBuilder();
    }

    /**
     * ViewScoped child of ActivityC with no modules. Its graph is the activity graph plus the
     * bound View.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            /**
             * Binds the View. build fails if this setter was not called.
             */
            ViewComponentBuilder view(@BindsInstance View view);
        }
    }

    /**
     * ViewModelScoped child of ActivityRetainedC. Each view model's BindsModule is installed here,
     * while the matching KeyModule sits in ActivityRetainedC. The same five view models therefore
     * appear in both the key set and this component's maps.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    ConnectScreenViewModel_HiltModules.BindsModule.class,
                    MainViewModel_HiltModules.BindsModule.class,
                    ServersViewModel_HiltModules.BindsModule.class,
                    SettingsViewModel_HiltModules.BindsModule.class,
                    SubDetailsViewModel_HiltModules.BindsModule.class
            }
    )
    @ViewModelScoped
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            /**
             * SavedStateHandle for the view model being created. Both this setter and
             * viewModelLifecycle must be supplied before build.
             */
            @Override
            ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

            /**
             * Binds the lifecycle object for this view model's component. Like the handle, it is
             * required, and build throws without it.
             */
            @Override
            ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
        }

        // Map of assisted factories keyed by view model class, exposed through the factories entry
        // point this component implements.
        @Override
        @HiltViewModelAssistedMap
        public abstract Map<Class<?>, Object> getHiltViewModelAssistedMap();

        // Providers keyed by view model class. HiltViewModelFactory reaches them through this
        // component's entry point and calls the one for the requested class.
        @Override
        @HiltViewModelMap
        public abstract Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap();
    }

    /**
     * ViewScoped like ViewC but a child of FragmentC, so its graph also holds the bound Fragment.
     * The two view components share a scope annotation, yet each instance keeps its own scoped
     * bindings.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            /**
             * Binds the View for this component; it is required before build.
             */
            ViewWithFragmentComponentBuilder view(@BindsInstance View view);
        }
    }
}
