/*
 * Holds seven click bindings for the settings section. Each is a BindingState starting at 0, and
 * its delegate is a CategoryClickAction on the same view model with a distinct index from 0 to 6.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;

public final class CategoryHolder extends BannerData {
    public final BindingState images;
    public final BindingState videos;
    public final BindingState audio;
    public final BindingState documents;
    public final BindingState archives;
    public final BindingState apps;
    public final BindingState others;

    public CategoryHolder(SettingsSectionViewModel settingsSectionViewModel) {
        // The index given to each action decides its behavior: 0 opens the download screen, 1 to 5
        // open specific categories once storage access allows, and 6 falls to the default case,
        // which opens category 5.
        CategoryClickAction delegate = new CategoryClickAction(settingsSectionViewModel, 0);
        images = new BindingState(0, delegate);
        CategoryClickAction delegate2 = new CategoryClickAction(settingsSectionViewModel, 1);
        videos = new BindingState(0, delegate2);
        CategoryClickAction delegate3 = new CategoryClickAction(settingsSectionViewModel, 2);
        audio = new BindingState(0, delegate3);
        CategoryClickAction delegate4 = new CategoryClickAction(settingsSectionViewModel, 3);
        documents = new BindingState(0, delegate4);
        CategoryClickAction delegate5 = new CategoryClickAction(settingsSectionViewModel, 4);
        archives = new BindingState(0, delegate5);
        CategoryClickAction delegate6 = new CategoryClickAction(settingsSectionViewModel, 5);
        apps = new BindingState(0, delegate6);
        CategoryClickAction delegate7 = new CategoryClickAction(settingsSectionViewModel, 6);
        others = new BindingState(0, delegate7);
    }
}
