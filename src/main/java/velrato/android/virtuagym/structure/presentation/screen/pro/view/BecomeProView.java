/*
 * Display and purchase-launch calls the presenter makes on its screen; prices arrive as fully
 * formatted text.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

public interface BecomeProView {
    void showProfilePicture(String pictureUrl, int defaultPicture);

    void showPricePerMonth(String price);

    void showPricePerYear(String price);

    void showPurchaseSuccess();

    void showPurchaseFailed();

    void launchPurchase(String sku, String payload);
}
