/*
 * Hands out one ad controller per ad type and keeps listeners that are told when a controller
 * starts. getController builds most controllers on their first request, wires in their material
 * and player providers, and returns the same object afterwards. The normal VOD controller is
 * instead rebuilt on every call, and the live VOD controller whenever the region flag is false.
 * adFrame has to be set before the first WATERFALL_HOME request, because the home player provider
 * is built from it then and kept.
 */
package com.ralsadex.videoad.entension;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import controller.DefaultVideoAdController;
import ad.controller.HomeAdMaterialProvider;
import ad.controller.HomeAdPlayerProvider;
import controller.HomeLiveAdController;
import controller.HomeLiveAdMaterialProvider;
import ad.controller.HomeLiveAdPlayerProvider;
import ad.controller.PlayerController;
import ad.controller.SinglePlayerVideoAdController;
import ad.controller.VideoPreviewController;
import ad.controller.VideoPreviewPlayerProvider;
import controller.VodLiveAdController;

import device.BoolConfig;

import java.util.ArrayList;
import java.util.Iterator;

import videoad.VideoAdController;

public final class VideoAdControllerFactory {
   public static volatile VideoAdControllerFactory instance;
   public FrameLayout adFrame;
   public PlayerController waterfallHomeController;
   public VideoAdController vodNormalController;
   public VodLiveAdController vodLiveController;
   public HomeLiveAdController waterfallLiveController;
   public VideoPreviewController vodPreviewController;
   public adcontrol.VodAdController vodController;
   public splashad.SplashAdController splashController;
   public adcontrol.HomeAdController homeController;
   public VideoAdController extraController;
   /**
    * Raw list of ControllerListener objects; addListener skips null and any listener already
    * present by equals.
    */
   public ArrayList listeners = new ArrayList();

   /**
    * Double-checked locking on a volatile field, so at most one factory is built even with
    * concurrent first calls.
    */
   public static VideoAdControllerFactory getInstance() {
      if (instance == null) {
         synchronized(VideoAdControllerFactory.class) {
            if (instance == null) {
               instance = new VideoAdControllerFactory();
            }
         }
      }

      return instance;
   }

   public VideoAdControllerFactory() {
      VideoAdControllerFactory.ADType showingType = VideoAdControllerFactory.ADType.UNSET;
   }

   @Nullable
   public VideoAdController getController(@NonNull VideoAdControllerFactory.ADType type, boolean isRegionOpen) {
      switch(type) {
         case WATERFALL_HOME:
            if (this.waterfallHomeController == null) {
               this.waterfallHomeController = new PlayerController();
               this.waterfallHomeController.adRenderer = new HomeAdMaterialProvider();
               this.waterfallHomeController.host = new HomeAdPlayerProvider(this.adFrame);
            }

            return this.waterfallHomeController;
         case WATERFALL_LIVE:
            if (this.waterfallLiveController == null) {
               this.waterfallLiveController = new HomeLiveAdController();
               this.waterfallLiveController.adRenderer = new HomeLiveAdMaterialProvider();
               this.waterfallLiveController.host = new HomeLiveAdPlayerProvider();
            }

            return this.waterfallLiveController;
         case VOD_LIVE:
            // If the region is open and a controller exists, that same instance is returned. With
            // isRegionOpen false, a fresh VodLiveAdController replaces it on every call.
            if (this.vodLiveController == null || !isRegionOpen) {
               this.vodLiveController = new VodLiveAdController();
            }

            return this.vodLiveController;
         case VOD_NORMAL_MEDIA:
            // The flag is read on each call and the field is always overwritten, so a change to
            // useSinglePlayer applies from the next request.
            if (BoolConfig.useSinglePlayer) {
               this.vodNormalController = new SinglePlayerVideoAdController();
            } else {
               this.vodNormalController = new DefaultVideoAdController();
            }

            return this.vodNormalController;
         case VOD_PREVIEW:
            if (this.vodPreviewController == null) {
               this.vodPreviewController = new VideoPreviewController();
               this.vodPreviewController.host = new VideoPreviewPlayerProvider();
            }

            return this.vodPreviewController;
         case BG_VOD:
         default:
            return null;
      }
   }

   /**
    * Calls onControllerStart on each listener in insertion order. Listeners must not add or remove
    * listeners from inside that callback, since the list is walked with a plain iterator.
    */
   public void notifyControllerStart(VideoAdController controller) {
      if (!this.listeners.isEmpty()) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            VideoAdControllerFactory.ControllerListener listener = (VideoAdControllerFactory.ControllerListener)iterator.next();
            listener.onControllerStart(controller);
         }
      }

   }

   public void addListener(VideoAdControllerFactory.ControllerListener listener) {
      if (listener != null && !this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public void removeListener(VideoAdControllerFactory.ControllerListener listener) {
      this.listeners.remove(listener);
   }

   /**
    * Callbacks for when an ad controller starts and stops.
    */
   public interface ControllerListener {
      void onControllerStart(VideoAdController controller);

      void onControllerStop(VideoAdController controller);
   }

   /**
    * UNSET has no case in getController and falls to the default branch, which returns null.
    */
   public enum ADType {
      WATERFALL_HOME,
      VOD_NORMAL_MEDIA,
      VOD_LIVE,
      WATERFALL_LIVE,
      VOD_PREVIEW,
      BG_VOD,
      UNSET;
   }
}
