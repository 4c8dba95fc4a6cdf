// Stand-in for the DatePicker library, which can't be had here; written from the app's calls.
package cn.aigestudio.datepicker.cons;

/** How many days a DatePicker lets the user pick. */
public enum DPMode {
    SINGLE
}
