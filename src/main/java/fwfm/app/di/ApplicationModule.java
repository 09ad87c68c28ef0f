package fwfm.app.di;

public interface ApplicationModule {

  /**
   * Weights must stay within MIN_WEIGHT to MAX_WEIGHT, that is -10 to 10, with 0 as the default.
   */
  int MIN_WEIGHT = -10;
  int NORMAL_WEIGHT = 0;
  int MAX_WEIGHT = 10;

  /**
   * Возвращает приоритет модуля.
   *
   * @return Allowed weights from MIN_WEIGHT to MAX_WEIGHT
   */
  int getWeight();

  /**
   * Вызывается при уничтожении модуля.
   */
  void onDestroy();
}
