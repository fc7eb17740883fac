package camerause

/** The camera preview use case; configurations name it as their target class. */
class PreviewUseCase
