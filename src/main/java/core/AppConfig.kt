package core

/**
 * App-wide configuration screens receive by injection (BaseFragment.appConfig). Its callers in
 * this build read no member yet.
 */
class AppConfig
