/*
 * Binds a payment-history screen to a PaymentHistoryPresenter: from and to dates, record count,
 * total price, an empty-state message, and the transactions list with its adapter and layout
 * manager. One click listener is shared by two layouts. Each observed model field has its own
 * dirty bit, so executeBindings recomputes and rewrites only the views tied to the bits that are
 * set. Bit 0x1 (new model or field id 0) and bit 0x80 (invalidateAll) are in every mask, so either
 * one refreshes everything. Flags are snapshot and cleared under the binding's lock at the start
 * of each pass.
 */
package com.velrelor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelor.activity.paymenthistory.PaymentHistoryPresenter;
import com.velrelor.adapter.PaymentHistoryAdapter;
import com.velrelor.model.RecordItem;

import java.util.ArrayList;

public class PaymentHistoryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  public final LinearLayout actionLayout;
  
  public final LinearLayout detailLayout;
  
  public final RecyclerView historyList;
  
  private long dirtyFlags = -1L;
  
  private final TextView fromDateText;
  
  private final TextView toDateText;
  
  private final TextView emptyText;
  
  private final TextView priceText;
  
  private final LinearLayout rootLayout;
  
  private final TextView recordCountText;
  
  private PaymentHistoryPresenter paymentModel;
  
  public PaymentHistoryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Nine slots and no id map; slot 0 is the root and slots 1 to 8 are the bound views, each cast
    // to the type the layout places there.
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.actionLayout = (LinearLayout)bindings[1];
    this.actionLayout.setTag(null);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.fromDateText = (TextView)bindings[2];
    this.fromDateText.setTag(null);
    this.toDateText = (TextView)bindings[4];
    this.toDateText.setTag(null);
    this.recordCountText = (TextView)bindings[5];
    this.recordCountText.setTag(null);
    this.priceText = (TextView)bindings[6];
    this.priceText.setTag(null);
    this.emptyText = (TextView)bindings[8];
    this.emptyText.setTag(null);
    this.historyList = (RecyclerView)bindings[7];
    this.historyList.setTag(null);
    this.detailLayout = (LinearLayout)bindings[3];
    this.detailLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is the invalidate-all bit, kept apart from the seven field bits 0x1 to 0x40 and
      // included in every mask in executeBindings.
      this.dirtyFlags = 128L;
    } 
    requestRebind();
  }
  
  private boolean onPaymentModelChanged(PaymentHistoryPresenter PaymentHistoryPresenter, int fieldId) {
    // Field ids map to bits: 0 to 0x1, 18 to 0x2 (from date), 53 to 0x4 (to date), 54 to 0x8 (record count),
    // 55 to 0x10 (price), 4 to 0x20 (adapter) and 27 to 0x40 (empty message).
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      } 
      return true;
    } 
    if (fieldId == 18) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      } 
      return true;
    } 
    if (fieldId == 53) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      } 
      return true;
    } 
    if (fieldId == 54) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      } 
      return true;
    } 
    if (fieldId == 55) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      } 
      return true;
    } 
    if (fieldId == 4) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
      } 
      return true;
    } 
    if (fieldId == 27) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
      } 
      return true;
    } 
    // Any other field id returns false, so that change does not schedule a rebind.
    return false;
  }
  
  public void setPaymentModel(PaymentHistoryPresenter paymentModel) {
    // Moves the slot-0 change registration to the new model; setting only 0x1 is enough because
    // every mask in executeBindings includes it.
    updateRegistration(0, paymentModel);
    this.paymentModel = paymentModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 62 is accepted, the same id this binding announces through
    // notifyPropertyChanged.
    if (variableId == 62) {
      setPaymentModel((PaymentHistoryPresenter)variable);
      return true;
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onPaymentModelChanged((PaymentHistoryPresenter)object, fieldId);
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    String fromDate = null;
    String toDate = null;
    String recordCount = null;
    String price = null;
    String emptyMessage = null;
    int emptyVisibility = 0;
    int historyListVisibility = 0;
    LinearLayoutManager layoutManager = null;
    PaymentHistoryAdapter adapter = null;
    View.OnClickListener onClick = null;
    ArrayList<RecordItem> record = null;
    PaymentHistoryPresenter paymentModel = this.paymentModel;
    // 0xFF covers all eight bits, so any pending change enters this block.
    if ((dirtyFlags & 0xFFL) != 0L) {
      if ((dirtyFlags & 0xC1L) != 0L && paymentModel != null)
        emptyMessage = paymentModel.getEmptyMessage(); 
      // Transactions, layout manager and listener have no field bit of their own, so they refresh
      // only on a new model, field id 0 or invalidateAll. For example, a field id 4 event alone
      // (0x20) swaps the adapter but leaves list visibility as it was.
      if ((dirtyFlags & 0x81L) != 0L) {
        if (paymentModel != null) {
          record = paymentModel.getTransactions();
          layoutManager = paymentModel.getLayoutManager();
          onClick = paymentModel.onClick();
        } 
        // A null model or a null list counts as zero records, which hides the history list and
        // shows the empty text.
        boolean isEmpty = ((record != null) ? record.size() : 0) == 0;
        if ((dirtyFlags & 0x81L) != 0L)
          if (isEmpty) {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
          }  
        // An empty list hides the list and shows the empty text
        historyListVisibility = isEmpty ? View.GONE : View.VISIBLE;
        emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
      } 
      // The adapter has its own bit 0x20, so for field id 4 setAdapter runs at the end without
      // touching the rest of the list setup.
      if ((dirtyFlags & 0xA1L) != 0L && paymentModel != null)
        adapter = paymentModel.getAdapter(); 
      // Unlike the other texts, the price string is built on any 0x91 bit even with no model, as a
      // fixed prefix followed by the total. A field id 55 event sets 0x10, which passes 0x91 but
      // not 0x85, 0x83 or 0x89, so only the price text is rewritten.
      if ((dirtyFlags & 0x91L) != 0L)
        price = "\u20b9" + ((paymentModel != null) ? paymentModel.getTotalAmount() : null);
      if ((dirtyFlags & 0x85L) != 0L && paymentModel != null)
        toDate = paymentModel.getToDate(); 
      if ((dirtyFlags & 0x83L) != 0L && paymentModel != null)
        fromDate = paymentModel.getFromDate(); 
      if ((dirtyFlags & 0x89L) != 0L && paymentModel != null)
        recordCount = paymentModel.getRecordCount(); 
    } 
    // The action and detail layouts receive the same listener from onClick.
    if ((dirtyFlags & 0x81L) != 0L) {
      this.actionLayout.setOnClickListener(onClick);
      this.emptyText.setVisibility(emptyVisibility);
      this.historyList.setVisibility(historyListVisibility);
      this.historyList.setLayoutManager(layoutManager);
      this.detailLayout.setOnClickListener(onClick);
    } 
    if ((dirtyFlags & 0x83L) != 0L)
      TextViewBindingAdapter.setText(this.fromDateText, fromDate); 
    if ((dirtyFlags & 0x85L) != 0L)
      TextViewBindingAdapter.setText(this.toDateText, toDate); 
    if ((dirtyFlags & 0x89L) != 0L)
      TextViewBindingAdapter.setText(this.recordCountText, recordCount); 
    if ((dirtyFlags & 0x91L) != 0L)
      TextViewBindingAdapter.setText(this.priceText, price); 
    if ((dirtyFlags & 0xC1L) != 0L)
      TextViewBindingAdapter.setText(this.emptyText, emptyMessage); 
    if ((dirtyFlags & 0xA1L) != 0L)
      this.historyList.setAdapter(adapter); 
  }

  public PaymentHistoryPresenter getPaymentModel() {
    return this.paymentModel;
  }
}
