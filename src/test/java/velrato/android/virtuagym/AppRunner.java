/*
 * Chooses, for each test class, which build-system properties Robolectric loads. The coach file is
 * used when the class carries @Coach or the app.variant system property is coach; otherwise
 * Robolectric's default is used.
 */
package velrato.android.virtuagym;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class under Robolectric in one of the two apps built from the sources: the coach app
 * (its run's resource APK, target/coach-run-resources.ap_, where src/coach/res turns has_coaching_features
 * on, named in com/android/tools/coach_test_config.properties) for a class annotated {@link Coach}, or for
 * any class it runs when the run's property app.variant is "coach" (the README's coach start); else the
 * member app, as RobolectricTestRunner does (com/android/tools/test_config.properties).
 */
public class AppRunner extends RobolectricTestRunner {
    /** The test class runs in the coach app. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Coach {
    }

    /**
     * JUnit creates the runner with the test class; nothing else is set up here.
     */
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        // Either condition alone switches to the coach properties. app.variant is compared by
        // calling equals on the literal, so an unset property counts as not coach.
        if (!getTestClass().getJavaClass().isAnnotationPresent(Coach.class) && !"coach".equals(System.getProperty("app.variant"))) {
            return super.getBuildSystemApiProperties();
        }
        Properties properties = new Properties();
        // Reads the properties file from the test classpath; try-with-resources closes the stream
        // after loading.
        try (InputStream in = AppRunner.class.getClassLoader().getResourceAsStream("com/android/tools/coach_test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A read failure is rethrown unchecked, because this override cannot declare
            // IOException.
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
