/*
 * Declares no fields or methods, so it contributes no bindings.
 */
package velrato.android.virtuagym.injection.module;

public final class EmptyModule {
}
