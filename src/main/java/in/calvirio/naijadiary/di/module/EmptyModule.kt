/*
 * Module with no bindings, giving CustomComponent a module list without adding anything.
 */
package `in`.calvirio.naijadiary.di.module

import dagger.Module

@Module
abstract class EmptyModule {
}
