/*
 * Gson TypeToken that keeps the List<TileModel> type for deserializing tiles.
 */
package com.myapp.android.theme.activity

import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.modal.TileModel

class TileListToken : TypeToken<List<TileModel>>()
