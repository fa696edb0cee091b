/*
 * Bundles the barcode generator, a DpConverter and the item view as public fields, so one object
 * can hand a barcode page what it needs.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.di;

import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.structure.barcode.BarcodeGenerator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view.ItemView;

public final class ItemDependencies {
    public BarcodeGenerator barcodeGenerator;
    public DpConverter barcodeMapper;
    public ItemView view;
}
