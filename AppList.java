package com.app.cleaner.masterclass; public class AppList {}
