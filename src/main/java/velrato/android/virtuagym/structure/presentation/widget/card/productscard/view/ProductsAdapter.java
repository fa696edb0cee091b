/*
 * RecyclerView adapter that draws one row per ClubMemberCredit, showing its amount and service
 * name. setItems swaps the whole list and redraws every row; the list starts empty, so there are
 * no rows before the first call. Each ProductViewHolder stores the credit it last bound, which
 * ProductClickListener reads when the row is clicked. The listener given to the constructor
 * reaches each holder through onCreateViewHolder.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductsAdapter extends RecyclerView.Adapter {
   private List<ClubMemberCredit> items;
   private final ProductsAdapter.ItemClickListener listener;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ProductsAdapter.ProductViewHolder holder = (ProductsAdapter.ProductViewHolder) viewHolder;
      ClubMemberCredit item = this.items.get(position);
      holder.item = item;
      // Rows get a click listener only when one was supplied; HomeMeProductsCard passes null, so
      // its rows are not clickable.
      if (holder.listener != null) {
         View itemView = holder.itemView;
         ((RelativeLayout) itemView.findViewById(R.id.root)).setOnClickListener(new ProductClickListener(holder));
      }

      TextView amount;
      // Unlimited credits show an infinity sign whatever their amount. Otherwise the amount gets
      // an x suffix, so 3 becomes "3x" and 0 becomes "0x".
      if (item.creditUnlimited) {
         View itemView = holder.itemView;
         amount = (TextView) itemView.findViewById(R.id.amount);
         amount.setText("∞");
      } else {
         View itemView = holder.itemView;
         amount = (TextView) itemView.findViewById(R.id.amount);
         amount.setText(item.creditAmount + "x");
      }

      View itemView = holder.itemView;
      TextView name = (TextView) itemView.findViewById(R.id.name);
      name.setText(item.serviceName);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = RxUtils.inflate(parent, R.layout.view_holder_club_member_product_card_credit_item);
      return new ProductsAdapter.ProductViewHolder(view, this.listener);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   /**
    * The list is stored by reference and must not be null, because getItemCount calls size on it.
    */
   public final void setItems(List<ClubMemberCredit> items) {
      this.items = items;
      this.notifyDataSetChanged();
   }

   public ProductsAdapter(ProductsAdapter.ItemClickListener listener) {
      this.listener = listener;
      this.items = CollectionsKt.emptyList();
   }

   public interface ItemClickListener {
      void onItemClick(ClubMemberCredit item);
   }

   public static final class ProductViewHolder extends RecyclerView.ViewHolder {
      ClubMemberCredit item;
      final ProductsAdapter.ItemClickListener listener;

      public ProductViewHolder(View view, ProductsAdapter.ItemClickListener listener) {
         super(view);
         this.listener = listener;
      }

      public static final ClubMemberCredit getItem(ProductsAdapter.ProductViewHolder holder) {
         return holder.item;
      }
   }
}
