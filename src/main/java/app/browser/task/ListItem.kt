package app.browser.task

/** A row of the PDF file list: a file, or the ad row between them. */
interface ListItem
