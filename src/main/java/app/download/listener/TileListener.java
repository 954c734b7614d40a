/*
 * Callback interface invoked with the model of the tile that was tapped.
 */
package app.download.listener;

import com.myapp.android.courses.modal.TileModel;

public interface TileListener {

    void onTileClick(TileModel tileModel);

}
