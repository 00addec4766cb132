/*
 * Holds back-door settings as observable state, backed by a private "backdoor" shared preferences
 * file. The test-environment flag is read from preferences at construction, defaulting to false.
 * The selected country starts with no value until something sets it.
 */
package com.ralsadex.waterfall.overseas.backdoor.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo;
import kotlin.jvm.internal.Intrinsics;

public final class CountryManagerModel extends ViewModel {
   public final SharedPreferences preferences;
   public final String selectedCountryKey;
   public final String testEnvironmentKey;
   public final MutableLiveData<CountryInfo> selectedCountry;
   public final MutableLiveData<Boolean> testEnvironment;

   public CountryManagerModel(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
      this.preferences = context.getSharedPreferences("backdoor", Context.MODE_PRIVATE);
      this.selectedCountryKey = "selected_country";
      this.testEnvironmentKey = "is_test_environment";
      this.selectedCountry = new MutableLiveData<>();
      this.testEnvironment = new MutableLiveData<>();
      // The literal key here matches testEnvironmentKey, so renaming one without the other would
      // read a different preference.
      this.testEnvironment.setValue(Boolean.valueOf(this.preferences.getBoolean("is_test_environment", false)));
   }

}
