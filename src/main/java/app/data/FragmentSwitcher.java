/*
 * Shows one fragment at a time in a container, hiding the previous one, and keeps an ordered tag
 * list per key so that a key visited again returns to the last fragment shown under it. Each call
 * hides the fragment at currentTag, picks or creates the target, shows or adds it, then records
 * the tag. fragmentManager and containerId must be set before use; with no manager, the tag
 * bookkeeping still changes but no transaction runs.
 */
package app.data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ToggleListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class FragmentSwitcher {
   public String currentKey;
   public String currentTag;
   public int containerId;
   public FragmentManager fragmentManager;
   /**
    * Tags under each key in first-shown order; the last entry is the fragment that key returns to.
    */
   public final Map<String, List<String>> tagsByKey = new LinkedHashMap<>();

   public final Fragment findFragment(String tag) {
      FragmentManager manager = this.fragmentManager;
      // Returns null when no manager is attached, which showFragment treats the same as a missing
      // fragment.
      return manager == null ? null : manager.findFragmentByTag(tag);
   }

   public final void showFragment(String key, String tag, Function0<? extends Fragment> fragment) {
      Fragment current = this.findFragment(this.currentTag);
      if(current != null) {
         FragmentManager manager = this.fragmentManager;
         if(manager != null) {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(current);
            transaction.commit();
         }

         if(current instanceof ToggleListener) {
            ((ToggleListener)current).setVisible(false);
         }
      }

      this.currentKey = key;
      Map<String, List<String>> tagsByKey = this.tagsByKey;
      List<String> tags = tagsByKey.get(key);
      if(tags == null) {
         tags = new ArrayList<>();
         tagsByKey.put(key, tags);
      }

      Iterator<String> iterator = tags.iterator();

      boolean isNewTag = true;
      while(iterator.hasNext()) {
         if(Objects.equals(iterator.next(), tag)) {
            isNewTag = false;
         }
      }

      Fragment target = null;
      if(isNewTag) {
         FragmentManager manager = this.fragmentManager;
         if(manager != null) {
            target = manager.findFragmentByTag(tag);
         }
      } else {
         // For a tag already recorded, the key's last-shown fragment wins over the requested one:
         // with tags ["a","b"], asking for "a" shows "b" and leaves currentTag at "b".
         Fragment last = this.findFragment(tags.get(tags.size() - 1));
         if(last == null) {
            // The last fragment of this key is gone, so its back stack is rebuilt from the requested tag
            tags.clear();
            FragmentManager manager = this.fragmentManager;
            if(manager != null) {
               target = manager.findFragmentByTag(tag);
            }

            isNewTag = true;
         } else {
            target = last;
         }
      }

      if(isNewTag) {
         this.currentTag = tag;
      } else {
         this.currentTag = tags.get(tags.size() - 1);
      }

      if(target != null) {
         FragmentManager manager = this.fragmentManager;
         if(manager != null) {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(target);
            transaction.commit();
         }

         if(target instanceof ToggleListener) {
            ((ToggleListener)target).setVisible(true);
         }
      } else {
         // No fragment exists under that tag, so the factory builds one and it is added to the
         // container with the tag; a null result returns before the tag is recorded, though
         // currentTag has already changed.
         Fragment created = fragment.invoke();
         if(created == null) {
            return;
         }

         FragmentManager manager = this.fragmentManager;
         if(manager != null) {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this.containerId, created, tag);
            transaction.commit();
         }
      }

      // Appending here makes this tag the key's return point next time; a cleared list starts
      // again from it.
      if(isNewTag) {
         tags.add(tag);
      }

   }
}
