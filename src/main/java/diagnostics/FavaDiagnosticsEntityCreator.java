/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel encoded Parcel by reading tagged fields up
 * to the object's end offset, and allocates typed arrays for Parcelable array support.
 */
package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int cause = 0;
    String causeMessage = null;
    int requestLength = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header. Ids 1, 2 and 3 fill cause, message and
      // request length, and any other id is skipped. Fields that never appear keep 0 or null.
      char fieldId = (char)header;
      if (fieldId != '\001') {
        if (fieldId != '\002') {
          if (fieldId != '\003') {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            requestLength = SafeParcelReader.readInt(parcel, header);
          }
        } else {
          causeMessage = SafeParcelReader.createString(parcel, header);
        }
      } else {
        cause = SafeParcelReader.readInt(parcel, header);
      } 
    } 
    // Fails unless reading stopped exactly at the end offset taken from the object header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FavaDiagnosticsEntity(cause, causeMessage, requestLength);
  }
  
  @Override
  public final Object[] newArray(int paramInt) {
    return new FavaDiagnosticsEntity[paramInt];
  }
}
