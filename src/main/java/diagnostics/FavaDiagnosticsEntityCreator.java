package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * Rebuilds a diagnostics entity from a safe-parcel stream, matching fields by their id in the low
 * 16 bits of each header.
 */
public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned value is the end position of this object's data, which bounds the loop below.
    int i = SafeParcelReader.validateObjectHeader(parcel);
    int cause = 0;
    String causeMessage = null;
    int requestLength = 0;
    // Field ids 1, 2 and 3 map to cause, message and request length; any other id is skipped, so
    // unknown fields do not break reading.
    while (parcel.dataPosition() < i) {
      int j = parcel.readInt();
      char c = (char)j;
      if (c != '\001') {
        if (c != '\002') {
          if (c != '\003') {
            SafeParcelReader.skipUnknownField(parcel, j);
          } else {
            requestLength = SafeParcelReader.readInt(parcel, j);
          }
        } else {
          causeMessage = SafeParcelReader.createString(parcel, j);
        }
      } else {
        cause = SafeParcelReader.readInt(parcel, j);
      } 
    } 
    // Checks that reading stopped exactly at the recorded end position.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new FavaDiagnosticsEntity(cause, causeMessage, requestLength);
  }
  
  @Override
  public final Object[] newArray(int paramInt) {
    return new FavaDiagnosticsEntity[paramInt];
  }
}
