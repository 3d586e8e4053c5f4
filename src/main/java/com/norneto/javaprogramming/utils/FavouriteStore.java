/*
 * Stores the favourites as one Java-serialized ArrayList of ProgramItem in a private file. Every
 * add or remove reads the whole list, changes it and writes it all back.
 */
package com.norneto.javaprogramming.utils;

import android.content.Context;

import com.norneto.javaprogramming.models.ProgramItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps the favourite programs in a file in the app's private storage.
 */
public class FavouriteStore {

    private static final String FILE_NAME = "favourites";

    /**
     * Returns the stored list, or null when nothing was ever stored.
     */
    public ArrayList<ProgramItem> getFavourites(Context context) {
        try {
            ObjectInputStream inputStream = new ObjectInputStream(context.openFileInput(FILE_NAME));
            ArrayList<ProgramItem> favourites = (ArrayList<ProgramItem>) inputStream.readObject();
            inputStream.close();
            return favourites;
        } catch (Exception e) {
            // Any failure, whether a missing file or unreadable data, returns null, so callers
            // cannot tell the two cases apart.
            return null;
        }
    }

    public void addFavourite(Context context, ProgramItem item) {
        ArrayList<ProgramItem> favourites = getFavourites(context);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        // There is no duplicate check, so adding the same item twice stores it twice.
        favourites.add(item);
        saveFavourites(context, favourites);
    }

    public void removeFavourite(Context context, ProgramItem item) {
        ArrayList<ProgramItem> favourites = getFavourites(context);
        if (favourites != null) {
            // This removes the first element that ProgramItem.equals matches; equals compares
            // title, description, content and removable by value, so a freshly built item matches
            // the stored copy. If the item is absent, the unchanged list is written back.
            favourites.remove(item);
            saveFavourites(context, favourites);
        }
    }

    private void saveFavourites(Context context, ArrayList<ProgramItem> favourites) {
        try {
            // MODE_PRIVATE replaces the file. An IOException is only printed, so the caller gets
            // no sign that the change was not saved.
            ObjectOutputStream outputStream = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
            outputStream.writeObject(favourites);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
