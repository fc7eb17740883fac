package app.adapter

/** Marks an adapter that shows the load state of a paged list below its rows. */
interface AdapterContract
