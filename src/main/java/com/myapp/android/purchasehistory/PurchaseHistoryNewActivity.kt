package com.myapp.android.purchasehistory

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 10: the purchase history. Only reached by intent here; the owning issue writes the screen.
 */
class PurchaseHistoryNewActivity : AppCompatActivity()
