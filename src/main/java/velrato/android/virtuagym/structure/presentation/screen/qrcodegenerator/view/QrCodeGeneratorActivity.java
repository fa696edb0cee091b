/*
 * Screen that shows the member's check-in QR code and serves as the presenter's view. onCreate
 * injects dependencies, connects the presenter to this screen, starts the club load that draws the
 * first code, tints the screen outside the pro build and blocks screenshots. onResume adds a
 * 15-second timer that redraws the code, and onPause clears every presenter subscription, so
 * neither refreshes nor a pending load run while the screen is in the background. View lookups go
 * through a small cache keyed by view id.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.qrcode.QrCodeGenerator;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.ClubLoadCallback;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodeRefreshAction;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscription;

public final class QrCodeGeneratorActivity extends BaseActivity implements QrCodePresenter.QrCodeView {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * imageLoader, presenter and qrCodeGenerator are filled by the inject call in onCreate and
     * stay null until then.
     */
    public ImageLoader imageLoader;
    public QrCodePresenter presenter;
    public QrCodeGenerator qrCodeGenerator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qr_code_generator);
        // Injection must come before the presenter is read below; otherwise presenter is null and
        // the throw helper fires.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        ((ImageView) findCachedViewById(R.id.cancel_button)).setOnClickListener(new CloseClickListener(this));
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        QrCodePresenter.QrCodeView qrCodeView = this;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(qrCodeView, "view");
        // The view is set before the load starts because ClubLoadCallback ends in calls on it.
        qrCodePresenter.view = qrCodeView;
        Subscription subscription = null;
        ClubQuery clubQuery = qrCodePresenter.clubRepository;
        if (clubQuery == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
        }
        Single loadCurrent = clubQuery.loadCurrent();
        Single scheduled;
        if (!(loadCurrent == null || (scheduled = RxUtils.applySchedulers(loadCurrent)) == null)) {
            subscription = RxUtils.subscribe(scheduled, (kotlin.jvm.functions.Function1) new ClubLoadCallback(qrCodePresenter));
        }
        // Holding the load here lets onPause cancel it while it is still running; onResume does
        // not restart it and only adds the timer.
        qrCodePresenter.subscriptions.add(subscription);
        // Background and status bar both take the same int from primaryColor.count().
        if (!AppConfig.isPro) {
            SessionCounter sessionCounter = qrCodePresenter.primaryColor;
            if (sessionCounter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            }
            qrCodeView.tintBackground(sessionCounter.count());
            SessionCounter sessionCounter2 = qrCodePresenter.primaryColor;
            if (sessionCounter2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            }
            qrCodeView.setStatusBarColor(sessionCounter2.count());
        }
        qrCodeView.keepScreenSecure();
    }

    @Override
    public final void onResume() {
        super.onResume();
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Regenerates the QR code every 15 seconds
        Subscription subscription = Observable.interval(15L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new QrCodeRefreshAction(qrCodePresenter));
        // Every resume adds a new timer, and only the clear in onPause stops the previous one, so
        // without it timers would pile up.
        qrCodePresenter.subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear unsubscribes everything held but leaves the composite usable, unlike unsubscribe,
        // so onResume can add to it again.
        qrCodePresenter.subscriptions.clear();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void keepScreenSecure() {
        // Blocks screenshots of the code
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showQrCode(String content) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(content, "content");
        ImageView imageView = (ImageView) findCachedViewById(R.id.qr_code);
        QrCodeGenerator qrCodeGenerator = this.qrCodeGenerator;
        if (qrCodeGenerator == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("qrCodeGenerator");
        }
        // Renders a 512-pixel bitmap at ZXing's highest error-correction level H, so the code
        // still scans with part of it damaged or covered.
        imageView.setImageBitmap(QrCodeGenerator.generate(content, 512, ErrorCorrectionLevel.H));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showQrCodeError() {
        TextView textView = (TextView) findCachedViewById(R.id.qr_code_text);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) textView, "qr_code_text");
        // Only the text changes; the QR image keeps whatever bitmap it had before.
        textView.setText(getResources().getString(R.string.unable_to_create_qr_code));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void tintBackground(int color) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(R.id.screen_container);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "screen_container");
        // mutate gives this view its own drawable state so the filter does not tint other views
        // sharing the background; SRC_IN paints the colour over the drawable's shape while keeping
        // its transparency.
        constraintLayout.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showClubLogo(String clubLogo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clubLogo, "clubLogo");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // The string from onClubLoaded is used as the image source, including the empty string
        // when the club has neither field.
        imageLoader.load(clubLogo).into((ImageView) findCachedViewById(R.id.club_logo));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar; the colour shows only once the window draws system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            getWindow().addFlags(Integer.MIN_VALUE);
            Window window = getWindow();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
            window.setStatusBarColor(color);
        }
    }

    /**
     * Looks each id up once and keeps the result in viewCache, created on first use; a null result
     * is stored, but because a null hit fails the check, findViewById runs again next time.
     * Entries are never dropped, which holds while the layout set in onCreate stays in place.
     */
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte ignored) {
            this();
        }
    }
}
