/*
 * Hosts the back-door screen. It sets a layout that contains a fragment container and, on first
 * creation only, adds a BackDoorFragment there, passing along the launching intent's extras as the
 * fragment's arguments.
 */
package com.ralsadex.waterfall.overseas.backdoor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.waterfall.overseas.debug.R;
import kotlin.jvm.internal.Intrinsics;

public final class BackDoorActivity extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_back_door);
      // After recreation the fragment manager restores the existing fragment from saved state, so
      // adding it again here would stack a second copy in the container.
      if (savedInstanceState == null) {
         Fragment mainFragment = new BackDoorFragment();
         Bundle extras = this.getIntent().getExtras();
         // If the intent carries no extras, the fragment receives no arguments.
         mainFragment.setArguments(extras);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
         transaction.add(R.id.backdoor_fragment_container_view, mainFragment);
         transaction.commit();
      }

   }
}
