/*
 * Koin factory that builds a new ManagerViewModel, with two resolved dependencies, for each
 * injection.
 */
package com.obravio.subscriptionmanager.di

import com.obravio.subscriptionmanager.ui.ManagerViewModel
import org.koin.dsl.module

val mainModule = module {
    factory { ManagerViewModel(get(), get()) }
}
