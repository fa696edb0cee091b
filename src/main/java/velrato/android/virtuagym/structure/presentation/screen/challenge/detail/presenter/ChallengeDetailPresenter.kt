/*
 * Drives a challenge detail screen. loadChallenge fetches a challenge by the view's id through the
 * requester, and showChallenge pushes its fields into the view: formatted progress, join state and
 * a remaining-time ticker that fires every second. The nested Action1 classes are callbacks that
 * hold the presenter, and each one either reloads the challenge or clears loading and shows an
 * error message. Because of this, view, interactor and analyticsBus must be set before any of them
 * runs. Every request and ticker subscription goes into one shared CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter

import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.api.error.ApiException
import velrato.android.common.structure.extensions.applyObservableSchedulers
import velrato.android.common.structure.extensions.applySchedulers
import velrato.android.common.structure.extensions.onNext
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.model.ChallengeDetailRequester
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ChallengeDetailPresenter {

    interface ChallengeDetailView {

        fun getChallenge(): Challenge?

        fun hideLoading()

        fun showLoading()

        fun showChallengeDetails()

        fun showProgressLayout()

        fun showCompletedMessage()

        fun setPercentText(text: String)

        fun showChallenge(challenge: Challenge)

        fun showProgressPercent(progressPercent: Int)

        fun setRemainingTime(time: String)

        fun showLeaveButton()

        fun showJoinButton()

        fun showJoinedLayout()

        fun showThumbnail(thumbUrl: String)

        fun setProgressText(text: String)

        fun setTitle(name: String)

        fun getChallengeId(): Int

        fun showErrorMessage(errorMessage: String)

        fun invalidateOptionsMenu()

        fun showDefaultButtons()

        fun hideJoinButton()
    }

    /**
     * Holds every subscription this presenter starts, both requests and tickers, so one
     * unsubscribe on it stops them all.
     */
    val compositeSubscription = CompositeSubscription()

    /**
     * These three are lateinit, so reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ChallengeDetailView
    lateinit var interactor: ChallengeDetailRequester
    lateinit var analyticsBus: AnalyticsTracker

    /**
     * JoinSuccessAction, LeaveSuccessAction, RetryAction and RefreshAction all come back here.
     * Each reload shows loading again and replaces what the screen displays with the fresh
     * challenge.
     */
    fun loadChallenge() {
        view.showLoading()

        val subscription = interactor.getChallenge(view.getChallengeId())
            .applySchedulers()
            .subscribe({
                // The loading state is only cleared here or by the error handlers, so every failure
                // path must reach one of them.
                view.hideLoading()
                showChallenge(it)
            }, {
                view.hideLoading()
                // Uses errorMessage, so any Throwable works here: an ApiException gives its
                // statusMessage, and anything else gives its own message.
                view.showErrorMessage(errorMessage(it))
            })

        compositeSubscription.add(subscription)
    }

    fun showChallenge(challenge: Challenge) {
        view.showChallenge(challenge)
        view.showThumbnail(challenge.thumbUrl)
        view.setTitle(challenge.name)
        analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.CHALLENGE_DETAIL, challenge.name))

        view.showProgressPercent(challenge.progressPercent)

        view.showChallengeDetails()

        // The default DecimalFormat also keeps at most three fraction digits, so 2.5 prints as
        // "2.5" and 10.0 prints as "10".
        val numberFormat = DecimalFormat()

        // Don't show the decimal separator if the value has no fraction.
        numberFormat.isDecimalSeparatorAlwaysShown = false

        // A goal of exactly 0.0 shows only the progress, so 7.0 becomes "7". Otherwise, progress
        // 3.0 with goal 10.0 and unit "km" becomes "3 / 10 km".
        val progressText = if (challenge.goalValue == 0.0)
            numberFormat.format(challenge.progressValue)
        else
            numberFormat.format(challenge.progressValue) + " / " + numberFormat.format(challenge.goalValue) + " " + challenge.unit
        view.setProgressText(progressText)

        // The percent is shown only with a nonzero goal, so progressPercent 30 gives "30%".
        val percentText = if (challenge.goalValue != 0.0) challenge.progressPercent.toString() + "%" else ""
        view.setPercentText(percentText)

        view.showProgressLayout()

        // A joined challenge gets the leave button and joined layout. Otherwise the join button is
        // shown, plus the completed message only when isPrivate equals 0.
        if (challenge.joined) {
            view.showLeaveButton()
            view.showJoinedLayout()
            view.showDefaultButtons()
        } else {
            view.showJoinButton()
            if (challenge.isPrivate == 0) {
                view.showCompletedMessage()
            }
        }

        // Only update the remaining time if the challenge has an end time.
        if (challenge.endTimestamp > 0) {
            // Update the remaining time every second.
            val timeSubscription = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                .applyObservableSchedulers()
                .onNext {
                    // The first tick comes one second after subscribing. Each tick reads
                    // remainingTime from the same Challenge object, so the text changes only as
                    // far as that property's value does.
                    view.setRemainingTime(challenge.remainingTime)
                }
            // Observable.interval never completes, so the ticker keeps running until the composite
            // is unsubscribed.
            compositeSubscription.add(timeSubscription)
        }

        // Refresh the options menu.
        view.invalidateOptionsMenu()
    }

    /**
     * Error callback that expects an ApiException and shows its statusMessage after hiding
     * loading.
     */
    class ErrorAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            // Both casts throw ClassCastException unless the error is an ApiException; a null reaches
            // the second cast and fails there too.
            val e = t as Throwable?
            e as ApiException

            presenter.view.hideLoading()
            presenter.view.showErrorMessage(e.statusMessage)
        }
    }

    /**
     * Same steps as ErrorAction, including the casts that throw for errors other than
     * ApiException.
     */
    class HttpErrorAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            val e = t as Throwable?
            e as ApiException

            presenter.view.hideLoading()
            presenter.view.showErrorMessage(e.statusMessage)
        }
    }

    /**
     * Joined: the challenge is loaded again, so the screen shows it joined.
     */
    class JoinSuccessAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.loadChallenge()
        }
    }

    /**
     * Joining failed: the join button comes back with the server's message.
     */
    class JoinErrorAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        /**
         * Unlike ErrorAction, this goes through errorMessage, so any non-null Throwable yields a
         * message. A null t fails the cast.
         */
        override fun call(t: T) {
            presenter.view.hideLoading()
            presenter.view.showJoinButton()
            presenter.view.showErrorMessage(errorMessage(t as Throwable))
        }
    }

    /**
     * Left: the challenge is loaded again, so the screen shows it not joined.
     */
    class LeaveSuccessAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.loadChallenge()
        }
    }

    /**
     * Unlike JoinErrorAction, this only hides loading and shows the message. It does not touch any
     * button.
     */
    class LeaveErrorAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.view.hideLoading()
            presenter.view.showErrorMessage(errorMessage(t as Throwable))
        }
    }

    /**
     * The emitted value is ignored; the callback only triggers a full reload.
     */
    class RetryAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.loadChallenge()
        }
    }

    /**
     * Same as RetryAction: the value is ignored and the challenge is fetched again.
     */
    class RefreshAction<T>(private val presenter: ChallengeDetailPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.loadChallenge()
        }
    }

    companion object {
        /**
         * The API's status message, or the error's own message for any other failure.
         */
        @JvmStatic
        fun errorMessage(e: Throwable): String = (e as? ApiException)?.statusMessage ?: e.message.orEmpty()
    }
}
