/*
 * Dagger factory kept as a single shared instance; because InchConverter needs no dependencies,
 * get() simply returns a new one each time.
 */
package velrato.android.common.structure.domain.units;

import dagger.internal.Factory;

public final class InchConverterFactory implements Factory<InchConverter> {
    private static final InchConverterFactory INSTANCE = new InchConverterFactory();

    public static InchConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final InchConverter get() {
        return new InchConverter();
    }
}
