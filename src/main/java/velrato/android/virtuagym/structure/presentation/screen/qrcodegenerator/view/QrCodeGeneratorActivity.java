package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.g.a.f;

import velrato.android.shared.ui.ViewIds;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.common.structure.data.qrcode.QrCodeGenerator;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.presentation.base.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.ClubLoadCallback;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodeRefreshAction;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.f_2;
import rx.j;
import rx.m;

public final class QrCodeGeneratorActivity extends BaseActivity implements QrCodePresenter.QrCodeView {
    public static final Companion Companion = new Companion((byte) 0);
    public ImageLoader imageLoader;
    public QrCodePresenter presenter;
    public QrCodeGenerator qrCodeGenerator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qr_code_generator);
        ComponentFactory.forActivity((FragmentActivity) this).inject(this);
        ((ImageView) findCachedViewById(ViewIds.id.cancel_button)).setOnClickListener(new CloseClickListener(this));
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.d.b.g.a("presenter");
        }
        QrCodePresenter.QrCodeView qrCodeView = this;
        kotlin.d.b.g.b(qrCodeView, "view");
        qrCodePresenter.view = qrCodeView;
        m subscription = null;
        ClubQuery clubQuery = qrCodePresenter.clubRepository;
        if (clubQuery == null) {
            kotlin.d.b.g.a("clubRepository");
        }
        j loadCurrent = clubQuery.loadCurrent();
        j scheduled;
        if (!(loadCurrent == null || (scheduled = RxUtils.applySchedulers(loadCurrent)) == null)) {
            subscription = RxUtils.subscribe(scheduled, (kotlin.d.a.b_2) new ClubLoadCallback(qrCodePresenter));
        }
        qrCodePresenter.subscriptions.a(subscription);
        if (!AppConfig.isPro) {
            SessionCounter sessionCounter = qrCodePresenter.primaryColor;
            if (sessionCounter == null) {
                kotlin.d.b.g.a("primaryColor");
            }
            qrCodeView.tintBackground(sessionCounter.getColor());
            SessionCounter sessionCounter2 = qrCodePresenter.primaryColor;
            if (sessionCounter2 == null) {
                kotlin.d.b.g.a("primaryColor");
            }
            qrCodeView.setStatusBarColor(sessionCounter2.getColor());
        }
        qrCodeView.keepScreenSecure();
    }

    @Override
    public final void onResume() {
        super.onResume();
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.d.b.g.a("presenter");
        }
        // Regenerates the QR code every 15 seconds
        m subscription = f_2.a(15L, TimeUnit.SECONDS).b(rx.a.b.a_2.a()).a(rx.a.b.a_2.a()).a((rx.b.b_2) new QrCodeRefreshAction(qrCodePresenter));
        qrCodePresenter.subscriptions.a(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        QrCodePresenter qrCodePresenter = this.presenter;
        if (qrCodePresenter == null) {
            kotlin.d.b.g.a("presenter");
        }
        qrCodePresenter.subscriptions.a();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void keepScreenSecure() {
        // FLAG_SECURE: blocks screenshots of the code
        getWindow().setFlags(8192, 8192);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showQrCode(String str) {
        kotlin.d.b.g.b(str, "content");
        ImageView imageView = (ImageView) findCachedViewById(ViewIds.id.qr_code);
        QrCodeGenerator qrCodeGenerator = this.qrCodeGenerator;
        if (qrCodeGenerator == null) {
            kotlin.d.b.g.a("qrCodeGenerator");
        }
        imageView.setImageBitmap(QrCodeGenerator.generate(str, 512, f.H));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showQrCodeError() {
        TextView textView = (TextView) findCachedViewById(ViewIds.id.qr_code_text);
        kotlin.d.b.g.a((Object) textView, "qr_code_text");
        textView.setText(getResources().getString(R.string.unable_to_create_qr_code));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void tintBackground(int i) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.id.screen_container);
        kotlin.d.b.g.a((Object) constraintLayout, "screen_container");
        constraintLayout.getBackground().mutate().setColorFilter(i, PorterDuff.Mode.SRC_IN);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void showClubLogo(String str) {
        kotlin.d.b.g.b(str, "clubLogo");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            kotlin.d.b.g.a("imageLoader");
        }
        imageLoader.load(str).into((ImageView) findCachedViewById(ViewIds.id.club_logo));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter.QrCodePresenter.QrCodeView
    public final void setStatusBarColor(int i) {
        if (Build.VERSION.SDK_INT >= 21) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            getWindow().addFlags(Integer.MIN_VALUE);
            Window window = getWindow();
            kotlin.d.b.g.a((Object) window, "window");
            window.setStatusBarColor(i);
        }
    }

    private View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte ignored) {
            this();
        }
    }
}
